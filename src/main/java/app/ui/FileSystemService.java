/*
 * File and folder operations on the session. listRequest and currentFolderRequest return a
 * MessageRequest instead of a String, so the caller sends them, for example in a RequestSender
 * batch. renameFile and deleteFile take no apiVersion, unlike the other operations. Responses are
 * registered and bound through ResponseProcessor.
 */
package app.ui;

public interface FileSystemService extends ResponseProcessor
{
    String listFiles(String location, String fileNameFilter, String apiVersion);

    MessageRequest listRequest(String location, String fileNameFilter, String apiVersion);

    MessageRequest currentFolderRequest(String currentFolder, String apiVersion);

    String currentFolder(String currentFolder, String apiVersion);

    String createFile(String location, String name, String content, boolean updateIfExists, String apiVersion);

    String createDirectory(String location, String name, String apiVersion);

    String openFile(String location, String name, String apiVersion);

    String updateFile(String location, String name, String content, String apiVersion);

    String renameFile(String location, String oldName, String newLocation, String newName);

    String deleteFile(String location, String name);
}
