/*
 * Singleton over CloudUploader whose download2 passes the server path, parent, name and callback
 * unchanged to the inherited downloadFile.
 */
package com.mibelix.input.manager;

public class DownloadManager extends CloudUploader {
    private static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download2(String serverPath,String parent,String name,UploadCallback callback){
        downloadFile(serverPath,parent,name,callback);
    }
}
