package com.mathworks.matlabserver.internalservices.compute;

import java.io.Serializable;

import app.ui.UserToken;

/**
 * Pairs a user token with a session id.
 */
public class SessionDO implements Serializable {

  private static final long serialVersionUID = 1;

  private UserToken userToken;
  private String sessionId;

  public SessionDO(UserToken userToken, String sessionId) {
    this.userToken = userToken;
    this.sessionId = sessionId;
  }

  public UserToken getUserToken() {
    return userToken;
  }

  public void setUserToken(UserToken userToken) {
    this.userToken = userToken;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * Checks to see whether the two SessionDO instances
   * are equivalent.
   *
   * @param other The other SessionDO to compare against.
   * @return true if they are equivalent, otherwise false.
   */
  @Override
  public boolean equals(Object other) {
    final boolean retVal;
    if (this == other) {
      retVal = true;
    } else if (other == null || getClass() != other.getClass()) {
      retVal = false;
    } else {
      SessionDO sdo = (SessionDO) other;
      // Both sessionId and userToken must match, with two nulls counting as equal.
      if (sessionId != null ? !sessionId.equals(sdo.sessionId) : sdo.sessionId != null) {
        retVal = false;
      } else if (userToken != null ? !userToken.equals(sdo.userToken) : sdo.userToken != null) {
        retVal = false;
      } else {
        retVal = true;
      }
    }
    return retVal;
  }

  /**
   * hashcode method for SessionDO.
   *
   * @return The hashcode of the SessionDO.
   */
  @Override
  public int hashCode() {
    final int retVal;
    final int prime = 31;
    // Example: with a null userToken and sessionId "a", whose hash is 97, the result is 0 * 31 +
    // 97 = 97.
    retVal = ((userToken != null ? userToken.hashCode() : 0) * prime) + (sessionId != null ? sessionId.hashCode() : 0);
    return retVal;
  }

  @Override
  public String toString() {
    // A null sessionId prints as 'null', the same output as the literal string "null".
    return "SessionDO{" +
      "userToken=" + userToken +
      ", sessionId='" + sessionId + '\'' +
      '}';
  }
}
