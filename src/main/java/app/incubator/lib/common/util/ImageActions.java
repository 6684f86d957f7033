/*
 * Builds intents for the camera, the image picker and a crop activity, and reads the resulting
 * image Uri from their results. Capture and crop write into a fresh MediaStore row made by
 * newImage and pass its Uri as EXTRA_OUTPUT. To find that Uri again, the caller must save the
 * request intent in ActivityRequestState before starting the activity and hand the same state to
 * capturedImage or croppedImage.
 */
package app.incubator.lib.common.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Intents to take a photo, pick an image and crop it, and the image Uri each one gives back. New
 * images go to the media store, so other apps can write them without a file Uri.
 */
public class ImageActions {

    /**
     * Not a public platform action; isImageCropAvailable checks whether any installed app answers
     * it.
     */
    private static final String ACTION_CROP = "com.android.camera.action.CROP";
    private static final String IMAGE_TYPE = "image/*";

    public static boolean isImageCaptureAvailable(Context context) {
        return Intents.hasResolvedActivity(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static boolean isImageCropAvailable(Context context) {
        Intent crop = new Intent(ACTION_CROP);
        crop.setType(IMAGE_TYPE);
        return Intents.hasResolvedActivity(context, crop);
    }

    /**
     * @throws IOException when there is no storage for the photo
     */
    public static Intent actionCapture(Context context) throws IOException {
        Uri output = newImage(context);
        if (output == null) throw new IOException("No storage for a new image");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Grants the camera app write access to the content Uri it is asked to fill.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent actionPickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_TYPE);
        return intent;
    }

    /**
     * A square crop of size x size pixels.
     */
    public static Intent actionCrop(Context context, Uri image, int size) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(image, IMAGE_TYPE);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // Asks the crop app to write to the output Uri rather than return the image in the result
        // extras.
        intent.putExtra("return-data", false);
        Uri output = newImage(context);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        // Read access covers the source image, and write access covers the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Uri capturedImage(Context context, ActivityRequestState state, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return null;
        // The Uri comes from the saved request rather than from data, because the camera writes to
        // the Uri it was given.
        return requestedOutput(state);
    }

    public static Uri pickedImage(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        // The picker returns the chosen content as the result's data Uri.
        return data.getData();
    }

    /**
     * The Uri the crop was asked to write, else the one it returned.
     */
    public static Uri croppedImage(Context context, ActivityRequestState state, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return null;
        Uri output = requestedOutput(state);
        if (output == null && data != null) output = data.getData();
        return output;
    }

    private static Uri requestedOutput(ActivityRequestState state) {
        Intent request = state.getRequestIntent();
        return request == null ? null : (Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    private static Uri newImage(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert creates an empty image row in external storage and returns its content Uri, or
        // null when the provider cannot create it.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
