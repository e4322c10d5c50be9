package com.welnoren.wawaji.views.activity;

import io.reactivex.functions.Consumer;

/**
 * Passes each countdown tick to the activity; the cast fails if the stream emits anything but a
 * Long.
 */
final class CountdownTickConsumer implements Consumer {
	private final DollRoomActivity activity;

	private CountdownTickConsumer(DollRoomActivity activity) {
		this.activity = activity;
	}

	public static Consumer create(DollRoomActivity activity) {
		return new CountdownTickConsumer(activity);
	}

	@Override
	public void accept(Object o) throws Exception {
		activity.handleCountdownTick((Long) o);
	}
}
