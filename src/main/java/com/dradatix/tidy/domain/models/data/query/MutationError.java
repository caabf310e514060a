/*
 * Carries the message of the error object that mutation results return alongside their data.
 */
package com.dradatix.tidy.domain.models.data.query;

public class MutationError{
  public String message;
}
