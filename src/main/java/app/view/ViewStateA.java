/*
 * Empty final subclass of ViewStateBase that adds no fields or methods.
 */
package app.view;

import state.ViewStateBase;

public final class ViewStateA extends ViewStateBase {
}
