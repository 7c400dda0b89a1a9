// Stand-in for Luban, which is not served here: told on the main thread about each compressed file.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
