/*
 * Contract for a repository of treatment assignments looked up by weblab name, with the session
 * info and application version kept alongside them and a fallback repository.
 */
package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Map;

public interface IRepository {

  void load() throws MobileWeblabException;

  /**
   * A raw Map, so entry types are not checked at compile time.
   */
  void saveAssignments(Map assignments, CustomerInfo customerInfo);

  void flush() throws MobileWeblabException;

  boolean hasAssignment(String weblab);

  boolean isLoaded();

  TreatmentAssignment getAssignment(String weblab);

  void setApplicationVersion(String applicationVersion);

  SessionInfo getSessionInfo();

  void setSessionInfo(SessionInfo sessionInfo);

  void clear();

  IRepository getFallback();
}
