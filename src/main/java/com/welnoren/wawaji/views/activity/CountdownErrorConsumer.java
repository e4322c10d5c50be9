package com.welnoren.wawaji.views.activity;

import io.reactivex.functions.Consumer;

/**
 * Passes a countdown stream error to the activity; RxJava only hands Throwables here, so the cast
 * holds.
 */
final class CountdownErrorConsumer implements Consumer {
	private final DollRoomActivity activity;

	private CountdownErrorConsumer(DollRoomActivity activity) {
		this.activity = activity;
	}

	public static Consumer create(DollRoomActivity activity) {
		return new CountdownErrorConsumer(activity);
	}

	@Override
	public void accept(Object o) throws Exception {
		activity.handleCountdownError((Throwable) o);
	}
}
