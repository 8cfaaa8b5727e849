/*
 * Turns the voucher code of each Submit action into Busy(true), then Redeemed or an error state,
 * then Busy(false). Failures are split: an ErrorBody whose code is one of three token codes gives
 * TokenInvalid, anything else gives Invalid. Both carry the message from ErrorMessages.
 */
package fr.torrolix.grandlac.ui.voucher;

import android.content.Context;

import app.logging.Logger;
import app.repo.TicketApi;
import app.resources3.ContextHelper;
import app.voucher.VoucherAction;
import app.voucher.VoucherState;

import app.core.AppComponent;

import errors.ErrorMessages;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.http.model.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Redeems the code the voucher screen submits; a refused code gives its message, a dead session
 * TokenInvalid.
 */
public final class VoucherTranslator extends BaseTranslator<VoucherAction, VoucherState> {

    @Inject
    public TicketApi ticketRepository;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<VoucherState> transform(Observable<VoucherAction> receiver) {
        return receiver.ofType(VoucherAction.Submit.class).flatMap(action -> redeem(action.getVoucher()));
    }

    public final Observable<VoucherState> redeem(String code) {
        Observable<VoucherState> redeemed = ticketRepository.redeemVoucher(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> (VoucherState) new VoucherState.Redeemed(response))
                .onErrorReturn(this::toErrorState);
        // Busy frames the request, so the screen's loader hides again after any outcome.
        return redeemed.startWith(new VoucherState.Busy(true)).concatWith(Observable.just(new VoucherState.Busy(false)));
    }

    /**
     * The error is logged first, and the message is worked out once for either branch.
     */
    public final VoucherState toErrorState(Throwable it) {
        Logger.logError(it);
        Context context = ContextHelper.getAppContext();
        String message = ErrorMessages.getMessage(it, context);
        // Only an ErrorBody carries a server error code; any other throwable falls through to
        // Invalid.
        if (it instanceof ErrorBody && isTokenError(((ErrorBody) it).getErrorCode())) {
            return new VoucherState.TokenInvalid(message);
        }
        return new VoucherState.Invalid(message);
    }

    /**
     * True for TOKEN_INVALID, AUTHENTICATION_TOKEN_INVALID or AUTHENTICATION_TOKEN_EXPIRED; any
     * other code, null included, gives false.
     */
    public static boolean isTokenError(ErrorCode code) {
        return code == ErrorCode.TOKEN_INVALID || code == ErrorCode.AUTHENTICATION_TOKEN_INVALID
                || code == ErrorCode.AUTHENTICATION_TOKEN_EXPIRED;
    }
}
