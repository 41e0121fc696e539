/*
 * Callbacks for data streams: batches of consumer messages, producer responses with winnerError,
 * errors and closes per stream id, all streams closed, file errors, and an interruptible
 * awaitResponse.
 */
package app.ui;

import valrirex.api.Consumer;
import valrirex.api.Producer;

import java.util.List;

/**
 * Listener for data stream messages and errors.
 */
public interface DataStreamListener {
  void awaitResponse(String responseHandler) throws InterruptedException;

  void onConsumerMessages(List<Consumer.ConsumerMessage> messages);

  void onMessageResponses(List<Producer.MessageResponse> responses, DataStreamError winnerError);

  void onStreamError(String streamId, DataStreamError error);

  void onStreamClosed(String streamId, DataStreamError error);

  void onAllStreamsClosed();

  void onFileError(DataStreamError fileError);
}
