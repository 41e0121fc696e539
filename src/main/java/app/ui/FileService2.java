/*
 * Builds file-system request messages for listing, creating, opening, updating, renaming and
 * deleting files and folders. It hands each one to the request sender taken from the shared
 * ServiceResponseHandlers and returns whatever id that sender's enqueue gives back. The
 * listRequest and currentFolderRequest variants build the same list and current-folder requests
 * but leave sending to the caller. With MessageDispatcher as the sender, enqueue only queues a
 * request until the next flush. registerHandlers pairs each server response message type with its
 * client response type, and bindHandlers routes those client types to the
 * FileSystemResponseHandler, throwing if none is set.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.CloseFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.CreateFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.CreateFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.CurrentFolderResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.DeleteFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.DeleteFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListVersionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.MoveMultipleFilesResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenOrCreateFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.RenameFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.RenameFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.UpdateFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.UpdateFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.file.CloseFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.DeleteFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListVersionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.MoveFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenCreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.RenameFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.UpdateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataservices.file.FileSystemResponseHandler;

import java.util.UUID;

public final class FileService2 implements FileSystemService {

    /**
     * Supplies both the sender that every request goes to and the fileSystemHandler that
     * bindHandlers checks. requestSender() is called again on each request rather than kept in a
     * field.
     */
    private final ServiceResponseHandlers serviceHandlers;
    private final RequestFactory2 requestFactory;

    public FileService2(final ServiceResponseHandlers mobileServiceHandlers, RequestFactory2 factory) {
        serviceHandlers = mobileServiceHandlers;
        requestFactory = factory;
    }

    @Override
    public final String listFiles(final String location,
                                 final String fileNameFilter,
                                 final String apiVersion) {
        // Uses the static factory method that listRequest also calls, so both paths produce a list
        // request of the same shape.
        final MessageRequest request = RequestFactory2.createListFileRequest(location, fileNameFilter, apiVersion);
        // The returned string is what the sender's enqueue returns. MessageDispatcher returns the
        // uuid of the request's first message, or null when the request has no messages.
        return serviceHandlers.requestSender().enqueue(request);
    }

    @Override
    public final MessageRequest listRequest(final String location,
                                            final String fileNameFilter,
                                            final String apiVersion) {
        // Returns the request without queuing it, so the caller decides when it is sent and with
        // which other requests.
        return RequestFactory2.createListFileRequest(location, fileNameFilter, apiVersion);
    }

    @Override
    public final MessageRequest currentFolderRequest(final String currentFolder,
                                                    final String apiVersion) {
        // Builds the request but does not queue it; currentFolder below queues the same request.
        return RequestFactory2.createCurrentFolderRequest(currentFolder, apiVersion);
    }

    @Override
    public  final String currentFolder(final String currentFolder, final String apiVersion) {
        final MessageRequest request = RequestFactory2.createCurrentFolderRequest(currentFolder, apiVersion);
        return serviceHandlers.requestSender().enqueue(request);
    }

    @Override
    public final String createFile(final String location,
                                  final String name,
                                  final String content,
                                  final boolean updateIfExists,
                                  final String apiVersion) {
        final RequestSender request = serviceHandlers.requestSender();

        final CreateFileRequestMessageDO fileRequest = new CreateFileRequestMessageDO();
        // Each call gets a fresh random UUID, so two identical createFile calls still produce
        // distinct messages with distinct returned ids.
        fileRequest.setUuid(UUID.randomUUID().toString());
        // Location, name and content travel together in one FileDO. updateIfExists is set only on
        // this path; createDirectory leaves it at its default.
        final FileDO file = new FileDO(location, name, content);
        fileRequest.setFile(file);
        fileRequest.setApiVersion(apiVersion);
        fileRequest.setUpdateIfExists(updateIfExists);

        // Every file request in this class is wrapped with ExecutorKind.WORKER and a true third
        // argument. The session requests in SessionService2 use ExecutorKind.ADAPTER and the
        // two-argument constructor instead.
        return request.enqueue(new MessageRequest(fileRequest, ExecutorKind.WORKER, true));
    }

    @Override
    public final String createDirectory(final String location, final String name, final String apiVersion) {
        final RequestSender request = serviceHandlers.requestSender();

        final CreateFileRequestMessageDO fileRequest = new CreateFileRequestMessageDO();
        fileRequest.setUuid(UUID.randomUUID().toString());
        // A directory is sent as the same CreateFileRequestMessageDO, but its FileDO carries only
        // a FileInfoDO marked as a directory, with no content.
        final FileInfoDO fileInfo = new FileInfoDO();
        fileInfo.setDirectory(true);
        fileInfo.setLocation(location);
        fileInfo.setName(name);
        fileRequest.setFile(new FileDO(fileInfo));
        fileRequest.setApiVersion(apiVersion);

        return request.enqueue(new MessageRequest(fileRequest, ExecutorKind.WORKER, true));
    }

    @Override
    public final String openFile(final String location,
                                final String name,
                                final String apiVersion){
        final RequestSender request = serviceHandlers.requestSender();

        final OpenFileRequestMessageDO fileRequest = new OpenFileRequestMessageDO();
        fileRequest.setUuid(UUID.randomUUID().toString());
        // Opening needs only location and name, so the request carries a bare FileInfoDO rather
        // than a FileDO.
        final FileInfoDO fileInfo = new FileInfoDO(location, name);
        fileRequest.setFileInfo(fileInfo);
        fileRequest.setApiVersion(apiVersion);

        return request.enqueue(new MessageRequest(fileRequest, ExecutorKind.WORKER, true));
    }

    @Override
    public final String updateFile(final String location,
                                  final String name,
                                  final String content,
                                  final String apiVersion) {
        final RequestSender request = serviceHandlers.requestSender();

        final UpdateFileRequestMessageDO fileRequest = new UpdateFileRequestMessageDO();
        fileRequest.setUuid(UUID.randomUUID().toString());
        // Unlike createFile, the FileDO is filled through setters: content first, then a
        // FileInfoDO naming the target by location and name.
        final FileDO file = new FileDO();
        file.setContent(content);
        final FileInfoDO fileInfo = new FileInfoDO(location, name);
        file.setFileInfo(fileInfo);
        fileRequest.setFile(file);
        fileRequest.setApiVersion(apiVersion);

        return request.enqueue(new MessageRequest(fileRequest, ExecutorKind.WORKER, true));
    }

    @Override
    public final String renameFile(final String location,
                                  final String oldName,
                                  final String newLocation,
                                  final String newName) {
        final RequestSender request = serviceHandlers.requestSender();
        final RenameFileRequestMessageDO fileRequest = new RenameFileRequestMessageDO();
        fileRequest.setUuid(UUID.randomUUID().toString());
        // Both location and name are replaced, so passing the old name with a different location
        // changes only the folder recorded in the request. No api version is set on rename or
        // delete requests, unlike create, open and update.
        final FileInfoDO newFileInfo = new FileInfoDO(newLocation, newName);
        final FileInfoDO oldFileInfo = new FileInfoDO(location, oldName);
        fileRequest.setOriginalFileInfo(oldFileInfo);
        fileRequest.setNewFileInfo(newFileInfo);

        return request.enqueue(new MessageRequest(fileRequest, ExecutorKind.WORKER, true));
    }

    @Override
    public final String deleteFile(final String location, final String name) {
        final RequestSender request = serviceHandlers.requestSender();
        final DeleteFileRequestMessageDO fileRequest = new DeleteFileRequestMessageDO();
        fileRequest.setUuid(UUID.randomUUID().toString());
        // Delete is addressed by location and name only.
        final FileInfoDO fileInfo = new FileInfoDO(location, name);
        fileRequest.setFileInfo(fileInfo);

        return request.enqueue(new MessageRequest(fileRequest, ExecutorKind.WORKER, true));
    }

    @Override
    public final void registerHandlers(MessageContainer mc,
                                                  ClientMessageContainerDO cmc) throws ServiceException {
        // Each call pairs a server response message class with its client response class, given
        // the received message container and the client container. The same eleven client types
        // are bound in bindHandlers, so adding a response type means adding it to both methods.
        ResponseDispatcher.dispatch(ListFileResponseMessageDO.class, ListFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(OpenOrCreateFileResponseMessageDO.class, OpenCreateFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(CreateFileResponseMessageDO.class, CreateFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(OpenFileResponseMessageDO.class, OpenFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(UpdateFileResponseMessageDO.class, UpdateFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(CloseFileResponseMessageDO.class, CloseFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(CurrentFolderResponseMessageDO.class, CurrentFolderResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(RenameFileResponseMessageDO.class, RenameFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(DeleteFileResponseMessageDO.class, DeleteFileResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(ListVersionResponseMessageDO.class, ListVersionResponseDO.class, mc, cmc);
        ResponseDispatcher.dispatch(MoveMultipleFilesResponseMessageDO.class, MoveFileResponseDO.class, mc, cmc);
    }

    @Override
    public final void bindHandlers(ClientMessageContainerDO cmc)
            throws ServiceException  {
        // The handler field is read and null-checked before each binding. If no
        // FileSystemResponseHandler is set, MissingHandlerException is thrown at the first check,
        // before any response type is bound.
        FileSystemResponseHandler fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        // The string is the handler method name paired with ListFileResponseDO; every following
        // call uses the same pattern for one more type.
        ResponseDispatcher.dispatchToHandler(ListFileResponseDO.class, "getListFileResponse", fileSystemResponseHandler, cmc);


        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        // OpenCreateFileResponseDO is the client form of OpenOrCreateFileResponseMessageDO
        // registered above, so the names differ between the two layers.
        ResponseDispatcher.dispatchToHandler(OpenCreateFileResponseDO.class, "openOrCreateFileResponse", fileSystemResponseHandler, cmc);


        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(CreateFileResponseDO.class, "createFileResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(OpenFileResponseDO.class, "openFileResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(UpdateFileResponseDO.class, "updateFileResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(CloseFileResponseDO.class, "closeFileResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(CurrentFolderResponseDO.class, "currentFolderResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(RenameFileResponseDO.class, "renameFileResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(DeleteFileResponseDO.class, "deleteFileResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        ResponseDispatcher.dispatchToHandler(ListVersionResponseDO.class, "listVersionResponse", fileSystemResponseHandler, cmc);

        fileSystemResponseHandler =  serviceHandlers.fileSystemHandler;
        if (fileSystemResponseHandler == null) {
            throw new MissingHandlerException(FileSystemResponseHandler.class.getName());
        }
        // MoveFileResponseDO pairs with MoveMultipleFilesResponseMessageDO in registerHandlers.
        ResponseDispatcher.dispatchToHandler(MoveFileResponseDO.class, "moveFileResponse", fileSystemResponseHandler, cmc);

    }
}
