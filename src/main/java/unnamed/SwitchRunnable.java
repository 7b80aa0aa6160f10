package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;


import com.talnono.authenticator.QrScannerActivity;
import com.talnono.authenticator.authentication.TalnoNoPushMessagingService;
import com.talnono.authenticator.authentication.SecondFactorActivity;


import java.util.concurrent.ExecutionException;

/**
 * Runs one of many small tasks chosen by index. The types of target and payload depend on index,
 * and a mismatch throws ClassCastException in run().
 */
public final class SwitchRunnable implements Runnable {
	public final int index;
	public final Object target;
	public final Object payload;

	public SwitchRunnable(Object target, int index, Object payload) {
		this.index = index;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		Object callback = payload;
		Object desc = target;
		switch (index) {
			case 0:
				AuthHandler handler = (AuthHandler) desc;
				Intent intent = (Intent) callback;
				handler.getClass();
				// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
				// context is not an Activity.
				intent.addFlags(268435456);
				handler.context.startActivity(intent);
				break;
			default:
				StatusScreen statusScreen;
				String text;
				ExtendedMessage message;
				AuthBridge bridge;
				ResultCallback resultCallback;
				ProviderFuture result;
				QrScannerActivity qrScannerActivity;
				CryptoObjectHolder sc;
				SecondFactorActivity secondFactorActivity;
				TalnoNoPushMessagingService pushService;
				switch (index) {
					case 1:
						pushService = (TalnoNoPushMessagingService) desc;
						text = (String) callback;
						pushService.getClass();
						try {
							// The handler is initialised from the application context before the
							// instance is fetched. Any failure, including from registerPushToken,
							// is logged rather than thrown.
							AuthHandler.init(pushService.getApplicationContext());
							TalnoNo.getInitializedInstance()
									.registerToken(text);
						} catch (Exception e0) {
							AppLog.error(e0);
						}
						break;
					case 2:
						statusScreen = (StatusScreen) desc;
						// 8 is View.GONE and 0 is View.VISIBLE. Progress and icon are hidden so
						// that only the title, the message and the action button remain.
						statusScreen.progressView.setVisibility(8);
						statusScreen.iconView.setVisibility(8);
						statusScreen.titleView.setText(2131886390);
						if (statusScreen.alternateTitle) {
							// This replaces the title set just above whenever alternateTitle is
							// true.
							statusScreen.titleView.setText(2131886391);
						}
						statusScreen.titleView.setVisibility(0);
						statusScreen.messageView.setText((String) callback);
						statusScreen.messageView.setVisibility(0);
						statusScreen.detailsView.setVisibility(8);
						statusScreen.actionButton.setText(2131886148);
						statusScreen.actionButton.setOnClickListener(new StatusClickListener(statusScreen, 3));
						break;
					case 3:
						resultCallback = (ResultCallback) desc;
						resultCallback.onResult((AuthResult) callback);
						break;
					case 5:
						result = (ProviderFuture) callback;
						qrScannerActivity = (QrScannerActivity) desc;
						try {
							// A failed or interrupted provider future is logged, and the camera
							// stays unbound.
							qrScannerActivity.bindCamera((CameraProviderSingleton) result.get());
						} catch (ExecutionException executionException) {
							// no camera provider available; nothing gets bound
							AppLog.error(executionException);
						} catch (InterruptedException interruptedException) {
							AppLog.error(interruptedException);
							Thread.currentThread().interrupt();
						}
						break;
					case 8:
						sc = (CryptoObjectHolder) callback;
						secondFactorActivity = (SecondFactorActivity) desc;
						try {
							// If submitting fails, the error is logged and the presenter shows its
							// error state instead of leaving the screen waiting.
							secondFactorActivity.requestHandler.authenticateWithCipher(secondFactorActivity.currentRequest, sc);
						} catch (Exception e1) {
							AppLog.error(e1);
							secondFactorActivity.presenter.showError();

						}

						break;
					case 11:
						Toast toast;
						// The previous toast is cancelled first, so at most one toast from
						// ErrorReporter is on screen.
						if ((toast = ErrorReporter.toast) != null) {
							toast.cancel();
						}
						(ErrorReporter.toast = Toast.makeText((Context) desc, (String) callback, Toast.LENGTH_LONG))
								.show();
						break;
					case 12:
						message = (ExtendedMessage) callback;
						bridge = (AuthBridge) desc;
						try {
							bridge.dispatchRequest(message);
						} catch (Exception e2) {
							// hand the failure back to the TalnoNo instance as an error event
							TalnoNo talnoNo = TalnoNo.getInstance();
							// The exception does not propagate from here. It is wrapped in an
							// error event handed to the TalnoNo instance's listeners at once.
							AppException failureTask = new AppException(17, e2);
							talnoNo.activityTracker.getClass();
							ErrorNotifyEvent event = new ErrorNotifyEvent();
							event.error = failureTask;
							TalnoNo.getInstance().notifyListeners(event);
						}
						break;
				}
				break;
		}
	}
}
