/*
 * Holds two untyped slots whose meaning depends on which constructor or factory filled them.
 * getInstance lazily builds one shared instance that holds the application context and a
 * ClientBridge. The IBinder constructor picks a wrapper from the binder's interface descriptor.
 * processResult may replace a successful result with one produced through a Broker.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class ClientHandle implements ResponseHandler {
   public Object primary;
   public Object secondary;
   public static ClientHandle sInstance;

   public ClientHandle(ClientOwner owner, AlertDialog dialog) {
      this.primary = dialog;
      this.secondary = owner;
   }

   /**
    * Falls back to the caller's own resources and package name when the named package cannot be
    * found, instead of propagating NameNotFoundException.
    */
   public static ResourceHolder getResourcesFor(Context ctx, String pkgName) {
      try {
         return new ResourceHolder(ctx.getPackageManager().getResourcesForApplication(pkgName), pkgName);
      } catch (PackageManager.NameNotFoundException nameNotFoundException) {
         return new ResourceHolder(ctx.getResources(), ctx.getPackageName());
      }
   }

   @Override
   public Object processResult(TaskResult result) {
      Broker broker = (Broker)this.primary;
      TaskResult outcome = result;
      // Only a successful result whose bundle carries the "google.messenger" key is replaced.
      // Failures, null bundles and bundles without that key are returned unchanged.
      if (result.isSuccessful()) {
         Bundle bundle = (Bundle)result.getResult();
         outcome = result;
         if (bundle != null && bundle.containsKey("google.messenger")) {
            outcome = broker.createHandle((Bundle)this.secondary).process(Keys.DEFAULT, Fallback.DEFAULT_RESULT);
         }
      }

      return outcome;
   }

   /**
    * synchronized keeps two concurrent first callers from each creating an instance. Later calls
    * return the first instance and ignore their argument.
    */
   public static synchronized ClientHandle getInstance(AppCompatActivity owner) {
      if (sInstance == null) {
         ClientHandle handle = new ClientHandle();
         // Storing the application context rather than the activity keeps the shared instance from
         // holding the activity itself.
         handle.secondary = owner.getApplicationContext();
         sInstance = handle;
         Object lock = ClientBridge.lock;
         TaskExecutor executor = TaskExecutor.INSTANCE;
         Context context = (Context)handle.secondary;
         ServiceInfo info = ClientBridge.info;
         handle.primary = new ClientBridge(context, info, null, executor);
      }

      return sInstance;
   }

   /**
    * Exactly one of the two slots gets a value, chosen by the binder's descriptor. Any other
    * descriptor ends in RemoteException.
    */
   public ClientHandle(IBinder binder) throws RemoteException {
      String descriptor = binder.getInterfaceDescriptor();
      if (Objects.equals(descriptor, "android.os.IMessenger")) {
         this.primary = new Messenger(binder);
         this.secondary = null;
      } else if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
         this.secondary = new BinderClient(binder);
         this.primary = null;
      } else {
         "Invalid interface descriptor: ".concat(String.valueOf(descriptor));
         throw new RemoteException();
      }
   }

   public ClientHandle() {
   }
}
