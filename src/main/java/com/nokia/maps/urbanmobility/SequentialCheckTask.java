/*
 * Runs numbered checks one at a time through ApplicationContextImpl. It calls onComplete once the
 * stack empties, or onFailure when a check reports failure. The caller starts the chain with
 * runNextCheck, and each pass callback posts the next step to TaskDispatcher.
 */
package com.nokia.maps.urbanmobility;

import com.nokia.maps.ApplicationContextImpl;
import com.nokia.maps.TaskDispatcher;
import com.nokia.maps.annotation.InternalNative;

import java.util.Stack;

public abstract class SequentialCheckTask
  implements ApplicationContextImpl.CheckListener
{
  public SequentialCheckTask(int[] checks)
  {
    // Checks are pushed in array order and popped from the top, so they run last to first. For {1,
    // 2, 3}, check 3 runs first.
    int i = checks.length;
    for (int j = 0; j < i; j++) {
      this.pendingChecks.push(checks[j]);
    }
  }
  
  // A check passed: continue with the next one.
  @Override
  @InternalNative
  public void a()
  {
    TaskDispatcher.post(new Runnable()
    {
      @Override
      public void run()
      {
        SequentialCheckTask.this.runNextCheck();
      }
    });
  }
  
  // A check failed.
  @Override
  @InternalNative
  public void b()
  {
    TaskDispatcher.post(new Runnable()
    {
      @Override
      public void run()
      {
        SequentialCheckTask.this.onFailure();
      }
    });
  }
  
  public void runNextCheck()
  {
    if (this.pendingChecks.isEmpty()) {
      onComplete();
    } else {
      ApplicationContextImpl.getInstance().check(this.pendingChecks.pop().intValue(), this);
    }
  }
  
  public abstract void onFailure();
  
  public abstract void onComplete();
  
  private Stack<Integer> pendingChecks = new Stack<Integer>();
}
