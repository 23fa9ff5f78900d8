/*
 * Installs itself as the default uncaught exception handler on the first getInstance call and
 * keeps the previous handler. On a crash it appends the time, thread name and stack trace to
 * crash.log in the app's files directory. It then hands the exception on to the previous handler.
 */
package cn.dranora.dbmedical.wangyi.utils.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 未捕获异常：把堆栈追加到 files/crash.log，再交给系统默认处理
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppCrashHandler(Context context) {
        this.context = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installation happens in the constructor, so getInstance must be called early for crashes
        // to be logged. Later calls return the same instance and install nothing.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Append mode keeps earlier crashes in the file. try-with-resources closes the writer
        // before the previous handler runs, since that handler may end the process, and a failed
        // write still lets it run.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            out.println(new Date() + " " + thread.getName());
            ex.printStackTrace(out);
        } catch (IOException ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
