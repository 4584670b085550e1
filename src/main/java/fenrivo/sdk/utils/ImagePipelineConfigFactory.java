package fenrivo.sdk.utils;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;

/**
 * Fresco's pipeline settings, and the cache folders the share images are written to.
 */
public class ImagePipelineConfigFactory {

    private static ImagePipelineConfig sImagePipelineConfig;

    /**
     * Decodes in Java with heap buffers, so images load where Fresco's native libraries are not
     * present.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (sImagePipelineConfig == null) {
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                    .setDownsampleEnabled(true)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
            builder.experiment().setNativeCodeDisabled(true);
            sImagePipelineConfig = builder.build();
        }
        return sImagePipelineConfig;
    }

    /** The app's external cache folder, or its internal one when there is no external storage. */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Makes the folder if missing (a share screen writes each of its cards in turn into it, so
     * what it holds stays) and returns the file of that name in it, or the folder itself for an
     * empty name.
     */
    public static File createFile(String folderPath, String fileName) {
        File folder = new File(folderPath);
        folder.mkdirs();
        return fileName == null || fileName.isEmpty() ? folder : new File(folder, fileName);
    }
}
