package com.mathworks.matlabserver.internalservices.compute;

import java.io.Serializable;
import java.util.Map;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

/**
 * Container class for compute info.
 */
@DataObject
public final class ComputeInfoDO implements Serializable {

  /**
   * Changing this value makes previously serialized instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1;

  private ComputeTokenDO computeToken = null;
  private String routingHost = null;
  private String routingKey = null;
  /**
   * The setter stores the caller's map without copying, so later changes to that map alter equals
   * and hashCode results.
   */
  private Map<String, String> computeSpecification = null;

  public ComputeInfoDO() {
  }

  /**
   * Set the compute token.
   *
   * @param computeToken The token of the compute resource.
   */
  public final void setComputeToken(ComputeTokenDO computeToken) {
    this.computeToken = computeToken;
  }

  /**
   * Get the compute token.
   *
   * @return The token of the compute resource.
   */
  public final ComputeTokenDO getComputeToken() {
    return computeToken;
  }

  /**
   * Get the routing host.
   *
   * @return The routing host.
   */
  public final String getRoutingHost() {
    return routingHost;
  }

  /**
   * Set the routing host.
   *
   * @param routingHost The routing host.
   */
  public final void setRoutingHost(String routingHost) {
    this.routingHost = routingHost;
  }

  /**
   * Get the routing key.
   *
   * @return The routing key.
   */
  public final String getRoutingKey() {
    return routingKey;
  }

  /**
   * Set the routing key.
   *
   * @param routingKey The routing key.
   */
  public final void setRoutingKey(String routingKey) {
    this.routingKey = routingKey;
  }

  /**
   * Get the compute specification.
   *
   * @return A map of the compute properties for the given compute resource.
   */
  public final Map<String, String> getComputeSpecification() {
    return computeSpecification;
  }

  /**
   * Set the compute specification.
   *
   * @param computeSpecification A map of the compute properties for the given compute
   *                             resource.
   */
  public final void setComputeSpecification(Map<String, String> computeSpecification) {
    this.computeSpecification = computeSpecification;
  }

  /**
   * Equals method for the ComputeInfoDO.
   *
   * @param other Object to compare to.
   * @return True if the objects both refer to the same object or are
   * equal in all aspects of ComputeInfoDO, false otherwise.
   */
  @Override
  public final boolean equals(Object other) {
    final boolean retVal;
    if (this == other) {
      retVal = true;
    } else if (other == null || getClass() != other.getClass()) {
      retVal = false;
    } else {
      ComputeInfoDO cido = (ComputeInfoDO) other;

      // All four fields must match, with two nulls counting as equal; map equality compares
      // entries, not identity.
      if (computeToken != null ? !computeToken.equals(cido.computeToken) : cido.computeToken != null) {
        retVal = false;
      } else if (routingHost != null ? !routingHost.equals(cido.routingHost) : cido.routingHost != null) {
        retVal = false;
      } else if (routingKey != null ? !routingKey.equals(cido.routingKey) : cido.routingKey != null) {
        retVal = false;
      } else if (computeSpecification != null ? !computeSpecification.equals(cido.computeSpecification) : cido.computeSpecification != null) {
        retVal = false;
      } else {
        retVal = true;
      }
    }
    return retVal;
  }

  /**
   * HashCode method for ComputeInfoDO.
   *
   * @return The hashcode for the given object.
   */
  @Override
  public final int hashCode() {
    // A null field counts as 0. If only routingKey is set, with hash h, the result is 31 * h.
    int retVal = (computeToken != null ? computeToken.hashCode() : 0);
    // Multiplying by 31 makes field order matter, and int overflow simply wraps.
    retVal = 31 * retVal + (routingHost != null ? routingHost.hashCode() : 0);
    retVal = 31 * retVal + (routingKey != null ? routingKey.hashCode() : 0);
    retVal = 31 * retVal + (computeSpecification != null ? computeSpecification.hashCode() : 0);
    return retVal;
  }

  /**
   * Override of the toString() method.
   *
   * @return The string representation of the ComputeInfoDO object.
   */
  @Override
  public final String toString() {
    // Prints the whole map; a large specification gives a long string.
    return ToStringBuilder.of(this)
      .add("computeToken", computeToken)
      .add("routingHost", routingHost)
      .add("routingKey", routingKey)
      .add("computeSpecification", computeSpecification)
      .toString();
  }
}
