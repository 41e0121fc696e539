/*
 * Request message that adds one flag, logUserSessionStop, to AbstractMessageDO; it starts false,
 * so a request built without the setter leaves it off.
 */
package com.mathworks.matlabserver.internalservices.flushevents;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class FlushRequestDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

     private boolean logUserSessionStop = false;
     
     public void setLogUserSessionStop(boolean logStoppedEvent)
     {
         logUserSessionStop = logStoppedEvent;
     }
     
     public boolean getLogUserSessionStop() {
         return logUserSessionStop;
     }
}
