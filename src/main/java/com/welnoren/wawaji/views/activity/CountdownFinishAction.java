/*
 * Wraps DollRoomActivity.handleCountdownFinish as an RxJava Action, so a countdown stream's
 * completion calls back into the activity; instances come only from create.
 */
package com.welnoren.wawaji.views.activity;

import io.reactivex.functions.Action;

final class CountdownFinishAction implements Action {
	private final DollRoomActivity activity;

	private CountdownFinishAction(DollRoomActivity activity) {
		this.activity = activity;
	}

	public static Action create(DollRoomActivity activity) {
		return new CountdownFinishAction(activity);
	}

	@Override
	public void run() throws Exception {
		activity.handleCountdownFinish();
	}
}
