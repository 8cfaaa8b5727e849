// Stand-in for XPopup's popup animator (com.lxj.xpopup, not served): the stand-in shows popups without animation.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
