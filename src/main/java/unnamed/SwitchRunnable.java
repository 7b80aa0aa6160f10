package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;


import com.talnono.authenticator.QrScannerActivity;
import com.talnono.authenticator.R;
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
		switch (index) {
			case 0:
				AuthHandler handler = (AuthHandler) target;
				Intent intent = (Intent) payload;
				// startActivity needs Intent.FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
				CryptoObjectHolder cryptoObject;
				SecondFactorActivity secondFactorActivity;
				TalnoNoPushMessagingService pushService;
				switch (index) {
					case 1:
						pushService = (TalnoNoPushMessagingService) target;
						text = (String) payload;
						try {
							// The handler is initialised from the application context before the
							// instance is fetched. Any failure, including from registerToken,
							// is logged rather than thrown.
							AuthHandler.init(pushService.getApplicationContext());
							TalnoNo.getInitializedInstance()
									.registerToken(text);
						} catch (Exception e) {
							AppLog.error(e);
						}
						break;
					case 2:
						statusScreen = (StatusScreen) target;
						// Progress and icon are hidden so that only the title, the message and the action
						// button remain.
						statusScreen.progressView.setVisibility(View.GONE);
						statusScreen.iconView.setVisibility(View.GONE);
						statusScreen.titleView.setText(R.string.status_title);
						if (statusScreen.alternateTitle) {
							// This replaces the title set just above whenever alternateTitle is
							// true.
							statusScreen.titleView.setText(R.string.status_title_failed);
						}
						statusScreen.titleView.setVisibility(View.VISIBLE);
						statusScreen.messageView.setText((String) payload);
						statusScreen.messageView.setVisibility(View.VISIBLE);
						statusScreen.detailsView.setVisibility(View.GONE);
						statusScreen.actionButton.setText(R.string.status_close);
						statusScreen.actionButton.setOnClickListener(new StatusClickListener(statusScreen, 3));
						break;
					case 3:
						resultCallback = (ResultCallback) target;
						resultCallback.onResult((SurfaceRequest) payload);
						break;
					case 5:
						result = (ProviderFuture) payload;
						qrScannerActivity = (QrScannerActivity) target;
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
						cryptoObject = (CryptoObjectHolder) payload;
						secondFactorActivity = (SecondFactorActivity) target;
						try {
							// If submitting fails, the error is logged and the view model shows its
							// error state instead of leaving the screen waiting.
							secondFactorActivity.biometricKeyManager.authenticateWithCryptoObject(secondFactorActivity.pin, cryptoObject);
						} catch (Exception e) {
							AppLog.error(e);
							secondFactorActivity.viewModel.showError();

						}

						break;
					case 11:
						Toast toast;
						// The previous toast is cancelled first, so at most one toast from
						// ErrorReporter is on screen.
						if ((toast = ErrorReporter.toast) != null) {
							toast.cancel();
						}
						(ErrorReporter.toast = Toast.makeText((Context) target, (String) payload, Toast.LENGTH_LONG))
								.show();
						break;
					case 12:
						message = (ExtendedMessage) payload;
						bridge = (AuthBridge) target;
						try {
							bridge.dispatchRequest(message);
						} catch (Exception e) {
							// hand the failure back to the TalnoNo instance as an error event
							// The exception does not propagate from here. It is wrapped in an
							// error event handed to the TalnoNo instance's listeners at once.
							AppException error = new AppException(17, e);
							ErrorNotifyEvent event = new ErrorNotifyEvent();
							event.error = error;
							TalnoNo.getInstance().notifyListeners(event);
						}
						break;
				}
				break;
		}
	}
}
