/*
 * Stand-in for Play Core's service connection manager (the served review package keeps its own
 * package-private): binds the store's service that the intent names, and runs the submitted remote
 * calls once the service is connected, or fails them when it can't be bound.
 */
package playcore.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzi;
import com.google.android.play.core.review.internal.zzj;

import java.util.ArrayList;
import java.util.List;

import b6.aa_2;

public final class q_2 implements ServiceConnection {
    private final Context context;
    private final zzi logger;
    private final Intent intent;
    private final aa_2 binderMapper;
    private final List<zzj> pending = new ArrayList<>();
    private final List<TaskCompletionSource> sources = new ArrayList<>();
    private boolean binding;
    /** The connected service, null until bound. */
    public IInterface n;

    /**
     * serviceName and listener go unused here, while Play Core's manager runs submitted tasks on a
     * handler thread named after the service.
     */
    public q_2(Context context, zzi logger, String serviceName, Intent intent, aa_2 binderMapper, Object listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.logger = logger;
        this.intent = intent;
        this.binderMapper = binderMapper;
    }

    public void submit(zzj task, TaskCompletionSource source) {
        if (n != null) {
            task.run();
            return;
        }
        pending.add(task);
        sources.add(source);
        if (!binding) {
            logger.zzd("Initiate binding to the service.");
            binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!binding) {
                logger.zzb("Failed to bind to the service.");
                for (TaskCompletionSource waiting : sources) {
                    waiting.trySetException(new RemoteException("Failed to bind to the service."));
                }
                pending.clear();
                sources.clear();
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        n = binderMapper.asInterface(service);
        List<zzj> tasks = new ArrayList<>(pending);
        pending.clear();
        sources.clear();
        for (zzj task : tasks) {
            task.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        n = null;
        binding = false;
    }
}
