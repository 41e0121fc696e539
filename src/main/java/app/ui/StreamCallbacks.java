/*
 * Mutable holder that ties a stream id and descriptor to three callbacks: one per message that
 * returns a ResultCode, one on a result, and one on close.
 */
package app.ui;

import valrirex.api.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StreamCallbacks {
  public StreamDescriptor descriptor;
  Function2<String, Consumer.ConsumerMessage, ResultCode> onMessage;
  Function1<ResultCode, Unit> onResult;
  public Function0<Unit> onClose;
  public String streamId;
}
