package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Choreographer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.talnono.authenticator.QrScannerActivity;
import com.talnono.authenticator.authentication.TalnoNoPushMessagingService;
import com.talnono.authenticator.authentication.SecondFactorActivity;

import io.sentry.SpotlightIntegration;
import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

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
				TalnoNoHandler handler = (TalnoNoHandler) desc;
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
				RequestTracker tracker;
				AuthResult authResult;
				PendingTask pendingTask;
				ExtendedMessage message;
				AuthBridge bridge;
				ResultCallback resultCallback;
				ImagePlane imagePlane;
				TypefaceReceiver edit;
				Typeface typeface;
				ProviderFuture result;
				QrScannerActivity qrScannerActivity;
				TextView textView;
				ServiceContainer sc;
				SecondFactorActivity secondFactorActivity;
				SessionController sessionController;
				long shutdownTimeoutMillis;
				TalnoNoPushMessagingService pushService;
				io.sentry.cache.f scopeObserver;
				int defaultCode;
				switch (index) {
					case 1:
						pushService = (TalnoNoPushMessagingService) desc;
						text = (String) callback;
						pushService.getClass();
						try {
							// The handler is initialised from the application context before the
							// instance is fetched. Any failure, including from registerPushToken,
							// is logged rather than thrown.
							TalnoNoHandler.init(pushService.getApplicationContext());
							TalnoNo.getInitializedInstance()
									.registerPushToken(text);
						} catch (Exception e0) {
							AppLog.logError(e0);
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
					case 4:
						imagePlane = (ImagePlane) desc;
						authResult = (AuthResult) callback;
						((PreviewView) imagePlane.previewView).b0.e(authResult);
						break;
					case 5:
						result = (ProviderFuture) callback;
						defaultCode = QrScannerActivity.DEFAULT_CODE;
						qrScannerActivity = (QrScannerActivity) desc;
						try {
							// A failed or interrupted provider future is swallowed, so the camera
							// simply stays unbound.
							qrScannerActivity.bindCamera((CameraProviderSingleton) result.get());
						} catch (ExecutionException executionException) {
							// no camera provider available; nothing gets bound
						} catch (InterruptedException interruptedException) {

						}
						break;
					case 6:
						edit = (TypefaceReceiver) desc;
						typeface = (Typeface) callback;
						edit.onTypeface(typeface);
						break;
					case 7:
						text = ((LabelItem) callback).label;
						textView = (TextView) desc;
						textView.setText(text);
						break;
					case 8:
						sc = (ServiceContainer) callback;
						secondFactorActivity = (SecondFactorActivity) desc;
						try {
							// If submitting fails, the error is logged and the presenter shows its
							// error state instead of leaving the screen waiting.
							secondFactorActivity.requestHandler.submit(secondFactorActivity.currentRequest, sc);
						} catch (Exception e1) {
							AppLog.logError(e1);
							secondFactorActivity.presenter.showError();

						}

						break;
					case 9:
						sessionController = (SessionController) desc;
						sessionController.getClass();
						((PendingCompleter) ((AtomicReference) callback).get()).complete(new SessionHandle(sessionController));
						break;
					case 10:
						tracker = (RequestTracker) desc;
						authResult = tracker.currentResult;
						// This is an identity comparison. Only the result that is still current
						// clears the tracker, so a stale result leaves a newer one in place. The
						// pending task is cancelled either way.
						if (authResult != null && authResult == (AuthResult) callback) {
							tracker.currentResult = null;
							tracker.currentCallback = null;
						}
						if ((pendingTask = tracker.pendingTask) != null) {
							pendingTask.cancel();
							tracker.pendingTask = null;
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
							// hand the failure back to the TalnoNo instance as a deferred task
							TalnoNo talnoNo = TalnoNo.getInstance();
							// The exception does not propagate from here. It is wrapped in a task
							// and posted as an event on the TalnoNo instance.
							IndexedTask failureTask = new IndexedTask(17, e2);
							talnoNo.eventFactory.getClass();
							PendingEvent event = new PendingEvent();
							event.action = failureTask;
							TalnoNo.getInstance().post(event);
						}
						break;
					case 13:
						io.sentry.c2 item = (io.sentry.c2) callback;
						((io.sentry.r) desc).k(item);
						break;
					case 14:
						shutdownTimeoutMillis = ((io.sentry.h1) desc).j().getShutdownTimeoutMillis();
						((io.sentry.Z) callback).m(shutdownTimeoutMillis);
						break;
					case 15:
						io.sentry.internal.debugmeta.c envelope = (io.sentry.internal.debugmeta.c) callback;
						SpotlightIntegration si = (SpotlightIntegration) desc;
						try {
							if (si.N == null) {
								throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
							}
							String unencodedUrl;
							if (si.N.getSpotlightConnectionUrl() != null) {
								unencodedUrl = si.N.getSpotlightConnectionUrl();
							} else {
								if (io.sentry.util.f.a) {
									unencodedUrl = "http://10.0.2.2:8969/stream";
								} else {
									unencodedUrl = "http://localhost:8969/stream";
								}
							}
							final HttpURLConnection connection = SpotlightIntegration.n(unencodedUrl);
							try (final OutputStream outputStream = connection.getOutputStream();
									final OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
								si.N.getSerializer().e(envelope, gzipStream);
							} catch (Throwable e2) {
								si.O.j(io.sentry.F1.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e2);
							} finally {
								// The response code is read even if serialization failed. An
								// exception thrown here goes to the outer catch.
								int responseCode = connection.getResponseCode();
								si.O.l(io.sentry.F1.DEBUG, "Envelope sent to spotlight: %d", responseCode);
								SpotlightIntegration.i(connection);
							}
						} catch (Exception e3) {
							si.O.j(io.sentry.F1.ERROR, "An exception occurred while creating the connection to spotlight.", e3);
						}
						break;
					case 16:
						SentryAndroidOptions options = (SentryAndroidOptions) callback;
						AnrIntegration anrIntegration = (AnrIntegration) desc;
						// The flag is checked while holding the lock from P, so i(options) is not
						// started after O has been set.
						try (final io.sentry.o lockToken = anrIntegration.P.a()) {
							if (!anrIntegration.O) {
								anrIntegration.i(options);
							}
						}
						break;
					case 17:
						io.sentry.V1 options0 = (io.sentry.V1) callback;
						SystemEventsBreadcrumbsIntegration breadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) desc;
						// This follows the same pattern as the ANR case: i(...) runs only under
						// the lock and only while R is false.
						try (final io.sentry.o lockToken = breadcrumbsIntegration.S.a()) {
							if (!breadcrumbsIntegration.R) {
								breadcrumbsIntegration.i((SentryAndroidOptions) options0);
							}
						}
						break;
					case 18:
						io.sentry.android.core.internal.util.m collector = (io.sentry.android.core.internal.util.m) desc;
						collector.getClass();
						try {
							collector.W = Choreographer.getInstance();
						} catch (Throwable throwable) {
							((io.sentry.android.core.X) callback).j(io.sentry.F1.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", throwable);
						}
						break;
					case 19:
						scopeObserver = (io.sentry.cache.f) desc;
						io.sentry.F1 level = (io.sentry.F1) callback;
						// A null level deletes the cached level.json, and any other value
						// overwrites it.
						if (level == null) {
							io.sentry.cache.a.a(scopeObserver.a_2, ".scope-cache", "level.json");
						} else {
							scopeObserver.c(level, "level.json");
						}
						break;
					case 20:
						ConcurrentHashMap tags = (ConcurrentHashMap) callback;
						scopeObserver = (io.sentry.cache.f) desc;
						scopeObserver.c(tags, "tags.json");
						break;
					case 21:
						io.sentry.l2 breadcrumbs = (io.sentry.l2) callback;
						scopeObserver = (io.sentry.cache.f) desc;
						scopeObserver.c(breadcrumbs, "breadcrumbs.json");
						break;
					case 22:
						text = (String) callback;
						scopeObserver = (io.sentry.cache.f) desc;
						// A null transaction deletes transaction.json instead of writing it.
						if (text == null) {
							io.sentry.cache.a.a(scopeObserver.a_2, ".scope-cache", "transaction.json");
						} else {
							scopeObserver.c(text, "transaction.json");
						}
						break;
					case 23:
						Runnable r = (Runnable) callback;
						scopeObserver = (io.sentry.cache.f) desc;
						scopeObserver.getClass();
						try {
							r.run();
						} catch (Throwable throwable) {
							scopeObserver.a_2.getLogger().j(io.sentry.F1.ERROR, "Serialization task failed", throwable);
						}
						break;
					default:
						// Every index not listed above, including negative ones, ends up here and
						// is treated as a contexts write.
						io.sentry.protocol.c contexts = (io.sentry.protocol.c) callback;
						scopeObserver = (io.sentry.cache.f) desc;
						scopeObserver.c(contexts, "contexts.json");
						break;
				}
				break;
		}
	}
}
