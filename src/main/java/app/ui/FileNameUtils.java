package app.ui;

import android.content.Context;

import com.mathworks.matlabmobile.R;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Utility class for file pattern related tasks
 */
public final class FileNameUtils {

    private static String[] IMAGE_EXTENSIONS = new String[]{"jpg", "jpeg", "bmp", "gif", "png", "webp"};
    private static String[] TEXT_EXTENSIONS = new String[]{"txt", "html", "xml", "csv", "ini", "asc", "tab", "dlm"};
    private static String[] TEXT_EXTENSIONS_DOTTED = new String[]{".txt", ".html", ".xml", ".csv", ".ini", ".asc", ".tab", ".dlm"};
    private static Pattern IDENTIFIER_PATTERN = Pattern.compile("[a-zA-Z]\\w*");
    private static Pattern M_FILE_PATTERN = Pattern.compile("[a-zA-Z]\\w*\\.m");
    private static Pattern MLX_FILE_PATTERN = Pattern.compile("[a-zA-Z]\\w*\\.mlx");
    private static Pattern INVALID_NAME_PATTERN;

    static {
        String invalid = "\\/:*?\"<>|";
        invalid = invalid.replace("\\", "\\\\");
        INVALID_NAME_PATTERN = Pattern.compile(".*[" + invalid + "\\u0000-\\u001F\\u007F\\u0080-\\u009F]+.*|^\\.*$", Pattern.DOTALL | Pattern.MULTILINE);
    }

    public static boolean isValidFileName(String fileName) {
        return fileName != null && !INVALID_NAME_PATTERN.matcher(fileName).matches();
    }

    /** A file name that a drive can hold, in a folder that is named. */
    public static boolean isValidPath(String path, String fileName) {
        return path != null && !path.isEmpty() && isValidFileName(fileName);
    }

    public static String getMFileNameError(String pathName, Context context) {
        if (pathName != null && pathName.endsWith(".m")) {
            if (!M_FILE_PATTERN.matcher(pathName).matches()) {
                return context.getResources().getString(R.string.invalid_file_name, pathName);
            }
        } else if (pathName == null || INVALID_NAME_PATTERN.matcher(pathName).matches()) {
            return context.getResources().getString(R.string.invalid_file_name, pathName);
        }
        return "";
    }

    public static String getMlxFileNameError(String pathName, Context context) {
        if (pathName.endsWith(".mlx")) {
            if (!MLX_FILE_PATTERN.matcher(pathName).matches()) {
                return context.getResources().getString(R.string.invalid_file_name, pathName);
            }
        }
        return "";
    }

    public static boolean isEditableTextFile(String filePath) {
        if (TextUtils2.isBlank(filePath)) {
            return false;
        } else if (filePath.endsWith(".m")) {
            return true;
        } else {
            for (String extension : TEXT_EXTENSIONS_DOTTED) {
                if (filePath.endsWith(extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMlxFile(String fileName) {
        return (fileName != null && fileName.endsWith(".mlx"));
    }

    public static boolean isPackageFolder(String folderName) {
        if (folderName != null && folderName.startsWith("+")) {
            String folderNameWithoutPlus = folderName.substring(1);
            return folderNameWithoutPlus != null && IDENTIFIER_PATTERN.matcher(folderNameWithoutPlus).matches();
        }
        return false;
    }

    public static String removeSuffix(String fileName, String suffix) {
        if (fileName == null) {
            fileName = "";
        }
        if (suffix != null && fileName.endsWith(suffix)) {
            fileName = fileName.substring(0, fileName.length() - suffix.length());
        }
        return fileName;
    }

    public static String getExtension(String fileName) {
        if (fileName != null && fileName.contains(".") && !fileName.endsWith(".")) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        } else {
            return "";
        }
    }

    public static String getUniqueName(String fileName, Set<String> existingNames) {
        int counter = 0;
        String newFileName = fileName;
        while ((existingNames.contains(newFileName)) && (counter < Integer.MAX_VALUE)) {
            counter++;
            if (counter > 0) {
                String extension = getExtension(fileName);
                if (extension.length() > 0) {
                    extension = "." + extension;
                }
                newFileName = FileNameUtils.removeSuffix(fileName, extension) + String.format(Locale.US, "_%1$d", counter) + extension;
            }
        }
        return newFileName;
    }

    public static String stripMatlabDrivePrefix(String filePath) {
        if(filePath != null) {
            if(filePath.startsWith("/MATLAB Drive")) {
                filePath = filePath.substring(13);
            }
            if(filePath.startsWith("/")) {
                filePath = filePath.substring(1);
            }
        } else {
            filePath = "";
        }
        return filePath;
    }

    public static String getFileName(String path) {
        if (path == null || path.trim().isEmpty()) {
            return "";
        }

        Path filePath = Paths.get(path);
        Path fileNamePath = filePath.getFileName();

        if (fileNamePath != null) {
            return fileNamePath.toString();
        } else {
            return "";
        }
    }

    public static String beforeLastOccurrence(String str, String delimiter) {
        if (str == null || delimiter == null || str.isEmpty() || delimiter.isEmpty()) {
            return "";
        }

        int position = str.lastIndexOf(delimiter);
        if (position != -1) {
            return str.substring(0, position);
        }

        return "";
    }

    public static boolean isMFile(String extension, String fileName) {
        return (extension != null && extension.equals("m")) ||
                (fileName != null && fileName.endsWith(".m"));
    }

    public static boolean isMlxFile(String extension, String fileName) {
        return (extension != null && extension.equals("mlx")) ||
                (fileName != null && fileName.endsWith(".mlx"));
    }

    public static boolean isImageFile(String extension, String fileName) {
        for (String imageExtension : IMAGE_EXTENSIONS) {
            if ((extension != null && extension.toLowerCase().equals(imageExtension)) ||
                    (fileName != null && fileName.toLowerCase().endsWith("." + imageExtension))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPdfFile(String extension, String fileName) {
        return (extension != null && extension.equalsIgnoreCase("pdf")) ||
                (fileName != null && fileName.toLowerCase().endsWith(".pdf"));
    }

    public static boolean isMatFile(String extension, String fileName) {
        return (extension != null && extension.equalsIgnoreCase("mat")) ||
                (fileName != null && fileName.toLowerCase().endsWith(".mat"));
    }

    public static boolean isTextFile(String extension, String fileName) {
        if (extension != null) {
            for (String textExt : TEXT_EXTENSIONS) {
                if (extension.equalsIgnoreCase(textExt)) {
                    return true;
                }
            }
        }
        if (fileName != null) {
            for (String textExt : TEXT_EXTENSIONS_DOTTED) {
                if (fileName.toLowerCase().endsWith(textExt)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getFileIconResource(String extension, String fileName, boolean forDarkTheme) {
        if (extension == null) {
            return forDarkTheme ? R.drawable.ic_document_icon_darkmode : R.drawable.ic_file_icon;
        }
        if (FileNameUtils.isMFile(extension, fileName)) {
            return forDarkTheme ? R.drawable.ic_m_icon_darkmode : R.drawable.ic_m_icon_lightmode;
        } else if (FileNameUtils.isTextFile(extension, fileName)) {
            return forDarkTheme ? R.drawable.ic_text_icon_darkmode : R.drawable.ic_text_icon_lightmode;
        } else if (FileNameUtils.isMlxFile(extension, fileName)) {
            return forDarkTheme ? R.drawable.ic_mlx_icon_darkmode : R.drawable.ic_mlx_icon_lightmode;
        } else if (FileNameUtils.isImageFile(extension, fileName)) {
            return forDarkTheme ? R.drawable.ic_picture_icon_darkmode : R.drawable.ic_picture_icon_lightmode;
        } else if (FileNameUtils.isPdfFile(extension, fileName)) {
            return forDarkTheme ? R.drawable.ic_pdf_icon_darkmode : R.drawable.ic_pdf_icon_lightmode;
        } else if (FileNameUtils.isMatFile(extension, fileName)) {
            return forDarkTheme ? R.drawable.ic_mat_icon_darkmode : R.drawable.ic_mat_icon_lightmode;
        }
        return forDarkTheme ? R.drawable.ic_document_icon_darkmode : R.drawable.ic_file_icon;
    }

    private static String[] VIDEO_EXTENSIONS = new String[]{"mp4", "3gp", "mkv", "webm", "mov", "avi"};

    public static boolean isVideoFile(String extension, String fileName) {
        for (String videoExtension : VIDEO_EXTENSIONS) {
            if ((extension != null && extension.equalsIgnoreCase(videoExtension)) ||
                    (fileName != null && fileName.toLowerCase().endsWith("." + videoExtension))) {
                return true;
            }
        }
        return false;
    }

    /** Files shown but not edited in the app: PDF documents. */
    public static boolean isViewOnlyFile(String extension, String fileName) {
        return isPdfFile(extension, fileName);
    }

    /** Files the app neither edits nor shows: anything but scripts, text, images, videos and PDF. */
    public static boolean isExternalFile(String extension, String fileName) {
        return !isMFile(extension, fileName) && !isMlxFile(extension, fileName) && !isTextFile(extension, fileName)
                && !isImageFile(extension, fileName) && !isVideoFile(extension, fileName) && !isPdfFile(extension, fileName);
    }

    /** A drive folder path as uploads take it: no surrounding blanks, ending in a separator. */
    public static String normalize(String folder) {
        if (folder == null) {
            return null;
        }
        String path = folder.trim();
        return path.endsWith("/") ? path : path + "/";
    }

    public static boolean isValidFileNameChars(String fileName) {
        return fileName != null && !INVALID_NAME_PATTERN.matcher(fileName).matches();
    }
}
