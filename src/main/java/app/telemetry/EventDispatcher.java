/*
 * Turns one kind of incoming event into a telemetry item and hands it to the TaskScheduler. The
 * kind fixed at construction picks the branch: 0 a limit pair, 1 an error report, 2 a location
 * update, 3 battery info, and any other value a system snapshot. Each branch casts the event to
 * its own type, so a dispatcher must only receive events of its kind. Error and snapshot events
 * are built here from fields, stack traces and Android system services, while the other kinds are
 * wrapped almost as they arrive.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import a3.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventDispatcher implements EventListener {
    public final int kind;

    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // app.telemetry.EventListener
    public final void onEvent(Object obj) {
        // kind never changes, so one instance always takes the same branch.
        int i = this.kind;
        List breadcrumbs = null;
        switch (i) {
            case 0:
                LimitPair limitPair = (LimitPair) obj;
                // Only the two codes of the pair go into the range.
                TaskScheduler.getInstance().post(new DispatchTask(new IntRange(limitPair.original.code, limitPair.limited.code), 0));
                return;
            case 1:
                MainRepoImpl mainRepoImpl = (MainRepoImpl) obj;
                AtomicInteger atomicInteger = ErrorEnvelope.idCounter;
                // A null error is logged and dropped, so nothing is queued.
                if (mainRepoImpl == null) {
                    androidx.lifecycle.k_2.c(2, "Error is null, do not send the frame.");
                } else {
                    // Breadcrumbs are attached only to uncaught errors; other types send null.
                    boolean equals = "uncaught".equals(mainRepoImpl.type);
                    if (equals) {
                        breadcrumbs = mainRepoImpl.breadcrumbs;
                    }
                    // Ids come from a shared atomic counter, so they stay distinct across threads.
                    int errorId = ErrorEnvelope.idCounter.incrementAndGet();
                    String stackTrace;
                    Throwable throwable = mainRepoImpl.throwable;
                    // With no throwable the trace is the empty string.
                    if (throwable == null) {
                        stackTrace = "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // Each frame is followed by a line separator.
                        for (StackTraceElement element : throwable.getStackTrace()) {
                            builder.append(element);
                            builder.append(TextConstants.LINE_SEPARATOR);
                        }
                        // Only one cause level is written, after a blank line and "Caused by: ",
                        // and it lists that cause's frames alone.
                        if (throwable.getCause() != null) {
                            builder.append(TextConstants.LINE_SEPARATOR);
                            builder.append("Caused by: ");
                            for (StackTraceElement element : throwable.getCause().getStackTrace()) {
                                builder.append(element);
                                builder.append(TextConstants.LINE_SEPARATOR);
                            }
                        }
                        stackTrace = builder.toString();
                    }
                    // Severity is 3 for an uncaught error with a throwable, 2 for any other error
                    // with one, 3 for a native error without one, and 1 otherwise; for example
                    // type "caught" with a throwable gives 2 and then 2 for the next argument,
                    // which is 0 when no throwable exists.
                    ErrorDetails errorDetails = new ErrorDetails(errorId, mainRepoImpl.type, mainRepoImpl.timestamp, mainRepoImpl.processName, mainRepoImpl.threadName, stackTrace, mainRepoImpl.throwable != null ? "uncaught".equals(mainRepoImpl.type) ? 3 : 2 : "native".equals(mainRepoImpl.type) ? 3 : 1, mainRepoImpl.throwable != null ? 2 : 0, mainRepoImpl.customData, mainRepoImpl.extras, breadcrumbs, "", "");
                    ErrorEnvelope errorEnvelope = new ErrorEnvelope(errorDetails);
                    // An uncaught error goes straight to the pipeline handler, if one exists,
                    // instead of being posted to the scheduler queue.
                    if (equals) {
                        BaseEventTask baseEventTask = TaskScheduler.getInstance().core.pipeline.handler;
                        if (baseEventTask != null) {
                            baseEventTask.dispatch(errorEnvelope);
                        }
                    } else {
                        TaskScheduler.getInstance().post(errorEnvelope);
                    }
                }
                return;
            case 2:
                LocationUpdate locationUpdate = (LocationUpdate) obj;
                TaskScheduler.getInstance().post(new DispatchTask(new LocationFrame(locationUpdate.trackingEnabled, locationUpdate.permissionGranted, locationUpdate.location), 5));
                "LocationProvider".concat(String.valueOf(locationUpdate.toString()));
                return;
            case 3:
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                // A null battery event is ignored.
                if (batteryInfo != null) {
                    TaskScheduler.getInstance().post(new ReportTask(new BatteryReport(batteryInfo), 6));
                    return;
                }
                return;
            default:
                SystemSnapshot systemSnapshot = (SystemSnapshot) obj;
                if (systemSnapshot != null) {
                    HashMap hashMap = new HashMap();
                    HeaderInterceptor headerInterceptor = systemSnapshot.appInfo;
                    // Boot time, disk and carrier values are gathered only for the start snapshot;
                    // memory and battery are gathered for both start and end.
                    if (systemSnapshot.atStart) {
                        // Boot time is wall clock minus time since boot: 1,000,000 ms now and
                        // 400,000 ms elapsed give 600,000.
                        hashMap.put("boot.time", MetricsTask.singleValue(Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime())));
                        StatFs statFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                        // These values are block counts, not bytes.
                        hashMap.put("disk.size.total.internal", MetricsTask.singleValue(Long.toString(statFs.getBlockCountLong())));
                        hashMap.put("disk.size.available.internal", MetricsTask.singleValue(Long.toString(statFs.getAvailableBlocksLong())));
                        // External storage is read only when app info is present and not an
                        // instant app; any failure there leaves both external keys out.
                        if (headerInterceptor != null && !headerInterceptor.instant) {
                            try {
                                StatFs externalStatFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                                hashMap.put("disk.size.total.external", MetricsTask.singleValue(Long.toString(externalStatFs.getBlockCountLong())));
                                hashMap.put("disk.size.available.external", MetricsTask.singleValue(Long.toString(externalStatFs.getAvailableBlocksLong())));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                        // TelephonyInfo is created lazily under the class lock, so threads share
                        // one instance.
                        synchronized (TelephonyInfo.class) {
                            if (TelephonyInfo.instance == null) {
                                TelephonyInfo.instance = new TelephonyInfo();
                            }
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) AppContext.context.getSystemService("phone");
                        hashMap.put("carrier.name", MetricsTask.singleValue(telephonyManager == null ? null : telephonyManager.getNetworkOperatorName()));
                        synchronized (TelephonyInfo.class) {
                            if (TelephonyInfo.instance == null) {
                                TelephonyInfo.instance = new TelephonyInfo();
                            }
                        }
                        telephonyManager = (TelephonyManager) AppContext.context.getSystemService("phone");
                        // getNetworkOperator returns the numeric MCC plus MNC code, while the name
                        // above is the readable operator name.
                        hashMap.put("carrier.details", MetricsTask.singleValue(telephonyManager == null ? null : telephonyManager.getNetworkOperator()));
                    }
                    ActivityManager activityManager = (ActivityManager) AppContext.context.getSystemService("activity");
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // The suffix keeps start and end readings apart in one key space, for example
                    // memory.available.start.
                    hashMap.put("memory.available" + (systemSnapshot.atStart ? ".start" : ".end"), MetricsTask.singleValue(Long.toString(memoryInfo.availMem)));
                    hashMap.put("memory.total" + (systemSnapshot.atStart ? ".start" : ".end"), MetricsTask.singleValue(Long.toString(memoryInfo.totalMem)));
                    int level = -1;
                    int scale = -1;
                    boolean charging = false;
                    try {
                        // A null receiver returns the last sticky battery broadcast without
                        // registering anything.
                        Intent batteryIntent = AppContext.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        if (batteryIntent != null) {
                            int intExtra = batteryIntent.getIntExtra("status", -1);
                            // Status 2 means charging and 5 means full in BatteryManager, and both
                            // count as charging.
                            charging = intExtra == 2 || intExtra == 5;
                            level = batteryIntent.getIntExtra("level", -1);
                            scale = batteryIntent.getIntExtra("scale", -1);
                        }
                    } catch (Exception e) {
                        "Error getting battery status: ".concat(String.valueOf(e));
                    }
                    float levelValue = level;
                    float scaleValue = scale;
                    hashMap.put("battery.charging" + (systemSnapshot.atStart ? ".start" : ".end"), MetricsTask.singleValue(Boolean.toString(charging)));
                    // The level divided by the scale gives a fraction: 45 of 100 gives 0.45, and
                    // with no intent both stay -1, which gives 1.0.
                    hashMap.put("battery.remaining" + (systemSnapshot.atStart ? ".start" : ".end"), MetricsTask.singleValue(Float.toString(levelValue / scaleValue)));
                    HeaderInterceptor instantAppInfo = systemSnapshot.appInfo;
                    // The app name is added only for instant apps.
                    if (instantAppInfo != null && instantAppInfo.instant) {
                        hashMap.put("instantapp.name", MetricsTask.singleValue(instantAppInfo.appName));
                    }
                    TaskScheduler.getInstance().post(new MetricsTask(new MetricsPayload(hashMap)));
                    return;
                }
                return;
        }
    }
}
