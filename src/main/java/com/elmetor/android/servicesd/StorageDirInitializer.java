package com.elmetor.android.servicesd;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;

/**
 * Creates the ElmeTor folder at the root of external storage. All the work happens in the
 * constructor.
 */
public class StorageDirInitializer extends ContextWrapper {

    //定义构造方法
    private StorageDirInitializer(Context context) {
        super(context);
        //初始化存储系统
        initStorage();
    }

    private void initStorage() {
        //如果可以读取外部存储器
        if (isExternalStorageMounted()) {
            //创建需要创建的目录
            createDirectory("ElmeTor");
        }
    }

    /**
     * 初始化类
     */
    public static void init(Context context) {
        // The instance is only built for the side effects of its constructor and is then
        // discarded.
        new StorageDirInitializer(context);
    }

    private void createDirectory(String dirName) {
        //如果还没有创建目录
        if (!directoryExists(dirName)) {
            //创建新目录
            File newDir = new File(Environment.getExternalStorageDirectory(),
                    dirName);
            // Only one level is created, and a false return is ignored. If a plain file named
            // ElmeTor already exists, directoryExists reports false and this call fails without any
            // error.
            newDir.mkdir();

        }
    }

    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private boolean directoryExists(String dirName) {
        File f = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        // A regular file with this name makes this return false, so it does not count as an
        // existing directory.
        return f.isDirectory() && f.exists();
    }
}
