package com.quaratra.snacks.utils.luban;

import java.io.File;

/**
 * 功能描述：图片压缩回调（都在主线程调用）
 */
public interface OnCompressListener {
    /** 开始压缩 */
    void onStart();

    /** 压缩成功，返回压缩后的图片文件 */
    void onSuccess(File file);

    /** 压缩出错 */
    void onError(Throwable e);
}
