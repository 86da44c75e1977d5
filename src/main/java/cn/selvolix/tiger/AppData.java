/*
 * Application subclass that stores itself in a static field for global context access. It installs
 * CrashHandler and initialises CacheManager's module codes at startup. It also keeps a list of
 * open activities so exit can finish them all at once.
 */
package cn.selvolix.tiger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.selvolix.tiger.business.CrashHandler;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局Context，并记录打开的页面，供退出时一起关闭
 */
public class AppData extends Application {

    /**
     * Null until onCreate runs, so getContext and getInstance return null before the application
     * is created.
     */
    private static AppData instance;

    /**
     * Filled and emptied by BaseActivity in onCreate and onDestroy.
     */
    private List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run by the two init calls below can already use getContext.
        instance = this;
        CrashHandler.getInstance().init(this);
        // module -> cached list codes, so a save marks the lists it changes for reloading
        CacheManager.getInstance().initModleCode();
    }

    /**
     * Returns the Application itself, which outlives any Activity.
     */
    public static Context getContext() {
        return instance;
    }

    public static AppData getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every open page. A page started just before this call is not open yet, so it
     * stays (logout starts LoginActivity and then calls exit).
     */
    public void exit() {
        // Iterates over a copy so a removeActivity call during the loop cannot break iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
