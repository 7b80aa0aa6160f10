/*
 * Creates one of three logger types, chosen by the kind fixed at construction: 0 builds an
 * EventLogger, 1 a StatsLogger, and any other value a UsageLogger. Each branch casts the argument
 * to its own options type. The application context and the registered MlSdkInstanceId come from
 * the ComponentRegistry singleton.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceFactory extends InstanceFactory
{
    public final int kind;

    public ServiceFactory(final int kind) {
        super(2);
        this.kind = kind;
    }
    
    @Override
    public final Object create(final Object o) {
        // The default branch is listed first but matches only kinds other than 0 and 1, including
        // negative values. Passing the wrong options type for the kind throws ClassCastException.
        switch (this.kind) {
            default: {
                final UsageLoggerOptions options = (UsageLoggerOptions)o;
                final Object factory = UsageLogger.FACTORY;
                final ComponentRegistry registry = ComponentRegistry.getInstance();
                final Context context = ComponentRegistry.getInstance().getContext();
                final UsageTransport transport = new UsageTransport(context, options);
                final Context appContext = registry.getContext();
                final MlSdkInstanceId mlSdkInstanceId = (MlSdkInstanceId)registry.get(MlSdkInstanceId.class);
                // Only the UsageLogger receives the options name; the other two loggers are built
                // without it.
                final String name = options.name;
                return new UsageLogger(appContext, mlSdkInstanceId, transport, name);
            }
            case 1: {
                final StatsLoggerOptions options = (StatsLoggerOptions)o;
                final Object factory = StatsLogger.FACTORY;
                final ComponentRegistry registry = ComponentRegistry.getInstance();
                final Context context = ComponentRegistry.getInstance().getContext();
                final ArrayList list = new ArrayList();
                final JV entry = new JV(12);
                final TransportTarget target = TransportTarget.INSTANCE;
                // This branch calls init, then get and forDestination on the transport registry,
                // in that order; of this setup, only the context and the instance id are passed to
                // the StatsLogger.
                TransportRegistry.init(context);
                TransportRegistry.get().forDestination(target);
                TransportTarget.ENCODINGS.contains(new EncodingName("json"));
                list.add(entry);
                final Context appContext = registry.getContext();
                final MlSdkInstanceId mlSdkInstanceId = (MlSdkInstanceId)registry.get(MlSdkInstanceId.class);
                return new StatsLogger(appContext, mlSdkInstanceId);
            }
            case 0: {
                final EventLoggerOptions options = (EventLoggerOptions)o;
                final Object factory = EventLogger.FACTORY;
                final ComponentRegistry registry = ComponentRegistry.getInstance();
                final Context context = ComponentRegistry.getInstance().getContext();
                final EventTransport transport = new EventTransport(context, options);
                final Context appContext = registry.getContext();
                final MlSdkInstanceId mlSdkInstanceId = (MlSdkInstanceId)registry.get(MlSdkInstanceId.class);
                return new EventLogger(appContext, mlSdkInstanceId, transport);
            }
        }
    }
}
