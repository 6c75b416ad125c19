/*
 * Gives stores an EventBus-backed way to publish changes: a subclass handles an Action in onAction
 * and returns its event from changeEvent. emitStoreChange posts that event on the default bus,
 * which also serves registration and plain or sticky posting.
 */
package com.ji.sell.stores;

import com.ji.sell.action.Action;
import com.ji.sell.dispatcher.Event;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public abstract class Store implements Serializable {

  protected Store() {

  }

  public abstract void onAction(Action action);

  public abstract ChangeEvent changeEvent();

  /**
   * Posts whatever changeEvent returns at call time, so a store that reuses one event sends its
   * current action.
   */
  public void emitStoreChange() {
    EventBus.getDefault().post(changeEvent());
  }

  public boolean isRegistered(Object subscriber) {
    return EventBus.getDefault().isRegistered(subscriber);
  }

  public void register(Object subscriber) {
    EventBus.getDefault().register(subscriber);
  }

  public void sendEvent(Event event) {
    EventBus.getDefault().post(event);
  }

  /**
   * Sticky posting keeps the latest event of its class on the bus, so a subscriber registering
   * later still receives it.
   */
  public void sendStickyEvent(Event event) {
    EventBus.getDefault().postSticky(event);
  }

  public void unregister(Object subscriber) {
    EventBus.getDefault().unregister(subscriber);
  }

  public void emitStoreChange(ChangeEvent changeEvent) {
    EventBus.getDefault().post(changeEvent);
  }

  public static class ChangeEvent {
    private Action action;

    public ChangeEvent() {
    }

    public ChangeEvent(Action action) {
      this.action = action;
    }

    public Action getAction() {
      return action;
    }

    public void setAction(Action action) {
      this.action = action;
    }

    @Override public String toString() {
      return "StoreChangeEvent{" +
              "action=" + action +
              '}';
    }
  }
}
