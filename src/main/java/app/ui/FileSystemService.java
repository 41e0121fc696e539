package app.ui;

public interface FileSystemService extends ResponseProcessor
{
    String list(String directory, String sort, String sortDirection);

    /**
     * The build methods only create a MessageRequest. Sending it is left to the caller, for
     * example through ServiceProvider.sendRequest.
     */
    MessageRequest buildListRequest(String directory, String sort);

    String copy(String origin, String dest);

    String copy(String origin, String dest, String copyParents);

    /**
     * Most overloads take flags as strings. Only the five-argument copy takes overwrite as a
     * boolean.
     */
    String copy(String origin, String dest, String copyParents, String overwrite);

    String copy(String origin, String dest, String copyParents, boolean overwrite, String encoding);

    String delete(String filename, String showResponse);

    String delete(String filename, String showResponse, String recursive);

    String delete(String filename, String type, String recursive, String copyParents);

    MessageRequest buildReadRequest(String filename, String encoding, String sort);
}
