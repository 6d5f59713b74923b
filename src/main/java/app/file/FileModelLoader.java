/*
 * Glide decoder that passes a File through unchanged: it accepts every model whatever the options
 * and wraps it in a FileResource, ignoring the requested width and height.
 */
package app.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        return new FileResource(model);
    }
}
