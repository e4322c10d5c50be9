/*
 * Adapts the RxJava Consumer interface so a countdown stream's Throwable is handed to
 * DollRoomActivity.handleCountdownError; the constructor is private, so create is the only way to
 * build one.
 */
package com.welnoren.wawaji.views.activity;

import io.reactivex.functions.Consumer;

/**
 * Passes a countdown stream error to the activity.
 */
final class CountdownErrorConsumer implements Consumer<Throwable> {
	private final DollRoomActivity activity;

	private CountdownErrorConsumer(DollRoomActivity activity) {
		this.activity = activity;
	}

	public static Consumer<Throwable> create(DollRoomActivity activity) {
		return new CountdownErrorConsumer(activity);
	}

	@Override
	public void accept(Throwable e) throws Exception {
		activity.handleCountdownError(e);
	}
}
