package cn.selrizo.commonlibrary.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 删除文件或目录（目录连同其中所有内容）
     *
     * @param path           文件或目录的路径
     * @param deleteThisPath 是否删除 path 本身；false 时只清空目录中的内容
     */
    public static void reMoveFile(String path, boolean deleteThisPath) {
        reMoveFile(new File(path), deleteThisPath);
    }

    private static void reMoveFile(File file, boolean deleteThisPath) {
        // A missing path has nothing to delete.
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    reMoveFile(child, true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
