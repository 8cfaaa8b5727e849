/*
 * Function object that forwards each value it receives to onNext of the Subject given to its
 * constructor, so a subscription can push items into that subject. The name, owner and signature
 * methods describe that onNext target. invoke returns Unit after forwarding.
 */
package fr.torrolix.ticket.walletui.ui.base;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import io.reactivex.subjects.Subject;

import kotlin.Unit;

public final class ActionConsumer extends FunctionReference implements Function1 {
    public ActionConsumer(Subject subject) {
        super(1, subject);
    }

    @Override
    public final String getName() {
        return "onNext";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Subject.class);
    }

    @Override
    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    @Override
    public Object invoke(Object p1) {
        invokeOnNext(p1);
        return Unit.INSTANCE;
    }

    /**
     * The constructor stores the subject as the receiver, which is why this cast holds.
     */
    public final void invokeOnNext(Object p1) {
        ((Subject) this.receiver).onNext(p1);
    }
}
