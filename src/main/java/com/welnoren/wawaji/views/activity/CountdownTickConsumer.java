/*
 * Adapts DollRoomActivity.handleCountdownTick to an RxJava Consumer of Long; the private
 * constructor leaves create as the only factory, and each instance keeps one activity reference.
 */
package com.welnoren.wawaji.views.activity;

import io.reactivex.functions.Consumer;

/**
 * Passes each countdown tick to the activity.
 */
final class CountdownTickConsumer implements Consumer<Long> {
	private final DollRoomActivity activity;

	private CountdownTickConsumer(DollRoomActivity activity) {
		this.activity = activity;
	}

	public static Consumer<Long> create(DollRoomActivity activity) {
		return new CountdownTickConsumer(activity);
	}

	@Override
	public void accept(Long count) throws Exception {
		activity.handleCountdownTick(count);
	}
}
