package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import com.braverex.mobile.bms.batman.R;

public final class FileUtils2 {

    /**
     * From Android 7 a file:// Uri in an intent throws FileUriExposedException; this turns that
     * check off, so that a viewer can be handed a decrypted file by its path.
     */
    public static void allowFileUris() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                // The method is static, so the receiver passed to invoke is null.
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openFile(final Context context, final File file) {
        allowFileUris();
        try {
            Uri uri = Uri.fromFile(file);
            // Only the name is used, not the full path, so dots in folder names cannot affect the
            // match.
            String uriString = file.getName();
            if (uriString.contains(".")) {
                uriString = uriString.substring(uriString.lastIndexOf("."), uriString.length());
            }
            Intent intents;
            intents = new Intent(Intent.ACTION_VIEW);
            if (uriString.toString().contains(".doc") || uriString.toString().contains(".docx")) {
                // Word document
                intents.setDataAndType(uri, "application/msword");
            } else if (uriString.toString().contains(".pdf")) {
                // PDF file
                intents.setDataAndType(uri, "application/pdf");
            } else if (uriString.toString().contains(".ppt") || uriString.toString().contains(".pptx")) {
                // Powerpoint file
                intents.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (uriString.toString().contains(".xls") || uriString.toString().contains(".xlsx")) {
                // Excel file
                intents.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (uriString.toString().contains(".zip") || uriString.toString().contains(".rar")) {
                // Zip file
                intents.setDataAndType(uri, "application/zip");
            } else if (uriString.toString().contains(".rtf")) {
                // RTF file
                intents.setDataAndType(uri, "application/rtf");
            } else if (uriString.toString().contains(".wav") || uriString.toString().contains(".mp3")) {
                // Audio file
                intents.setDataAndType(uri, "audio/x-wav");
            } else if (uriString.toString().contains(".gif")) {
                // GIF file
                intents.setDataAndType(uri, "image/gif");
            } else if (uriString.toString().contains(".jpg") || uriString.toString().contains(".jpeg") || uriString
                    .toString().contains(".png")) {
                // JPEG or PNG file
                intents.setDataAndType(uri, "image/jpeg");
            } else if (uriString.toString().contains(".txt")) {
                // Text file
                intents.setDataAndType(uri, "text/plain");
            } else if (uriString.toString().contains(".3gp") || uriString.toString().contains(".mpg") || uriString
                    .toString().contains(".mpeg") || uriString.toString().contains(".mpe") || uriString.toString()
                    .contains(".mp4") || uriString.toString().contains(".avi")) {
                // Video files
                intents.setDataAndType(uri, "video/*");
            } else if (uriString.toString().contains(".apk")) {
                intents.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Fallback for any suffix not listed above. The wildcard type leaves the choice of
                // handler to the system.
                intents.setDataAndType(uri, "*/*");
            }
            // Needed because context may not be an Activity, and starting an activity from a
            // non-activity Context without this flag throws.
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);
        } catch (RuntimeException e) {
            Toast.makeText(context, context.getString(R.string.file_cannot_open), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.file_cannot_open), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes the last dot-suffix of the whole path, so "/sdcard/emulated/21904.docx" gives ".docx"
     * and the Word icon. "/sdcard/a.b/notes" gives ".b/notes", which matches nothing and returns
     * the generic file icon. A null path throws at the first contains.
     */
    public static int getFileIconResId(String path) {
        String uriString = path;

        // path example: /sdcard/emulated/21904.docx
        if (uriString.contains(".")) {
            uriString = uriString.substring(uriString.lastIndexOf("."), uriString.length());
        }
        if (uriString.toString().contains(".doc") || uriString.toString().contains(".docx")) {
            return Drawables.f_wordfile_icon;
        } else if (uriString.toString().contains(".pdf")) {
            return Drawables.f_pdf_icon;
        } else if (uriString.toString().contains(".ppt") || uriString.toString().contains(".pptx")) {
            return Drawables.f_pptfile_icon;
        } else if (uriString.toString().contains(".xls") || uriString.toString().contains(".xlsx")) {
            return Drawables.f_excelfile_icon;
        } else if (uriString.toString().contains(".zip") || uriString.toString().contains(".rar")) {
            return Drawables.f_zipfile_icon;
        } else if (uriString.toString().contains(".rtf")) {
            // RTF gets the same generic icon as the final fallback.
            return Drawables.file;
        } else if (uriString.toString().contains(".wav") || uriString.toString().contains(".mp3")) {
            return Drawables.f_musicfile_icon;
        } else if (uriString.toString().contains(".gif")) {
            return Drawables.f_imagefile_icon;
        } else if (uriString.toString().contains(".jpg") || uriString.toString().contains(".jpeg") || uriString
                .toString().contains(".png")) {
            return Drawables.f_imagefile_icon;
        } else if (uriString.toString().contains(".txt")) {
            return Drawables.f_textfile_icon;
        } else if (uriString.toString().contains(".3gp") || uriString.toString().contains(".mpg") || uriString
                .toString().contains(".mpeg") || uriString.toString().contains(".mpe") || uriString.toString()
                .contains(".mp4") || uriString.toString().contains(".avi")) {
            return Drawables.f_videofile_icon;
        } else if (uriString.toString().contains(".apk")) {
            return Drawables.f_apkfile_icon;
        } else {
            return Drawables.file;
        }
    }
}
