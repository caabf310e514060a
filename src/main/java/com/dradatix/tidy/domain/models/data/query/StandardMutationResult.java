/*
 * Result type for mutations whose only output is an optional error.
 */
package com.dradatix.tidy.domain.models.data.query;

public class StandardMutationResult {
  public MutationError error;
}
