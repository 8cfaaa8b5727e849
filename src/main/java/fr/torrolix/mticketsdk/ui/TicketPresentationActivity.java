/*
 * Fills one layout with a ticket's name, validity line, QR code and, for a stored ticket, the
 * holder photo. onCreate chooses the source: a "token" extra is looked up in TicketStore, and a
 * "json" extra is parsed into a TicketValidation. Both paths end in setName and showQrCode, which
 * write into views by id. The close button and the back key both go through close.
 */
package fr.torrolix.mticketsdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.logging.Logger;
import app.ticketdata.TicketDate;
import app.ticketdata.TicketStore;
import app.validation.TicketValidation;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.ticket.common.model.Ticket;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import util.ExpiryCheckKt;
import util.QrCodeGenerator;
import util.ResourceLoader;

/**
 * Shows one ticket to a controller: its name, validity, holder photo and control QR code. Opened
 * with the ticket's validation token ("token"), or with its presentation JSON ("json").
 */
public final class TicketPresentationActivity extends AppCompatActivity {

    public enum ResultCode {
        RESULT_OK(Activity.RESULT_OK),
        RESULT_CANCELED(Activity.RESULT_CANCELED);

        private final int code;

        ResultCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mts_activity_ticket_presentation);
        findViewById(R.id.mts_ticket_close).setOnClickListener(v -> close());
        String token = getIntent().getStringExtra("token");
        String json = getIntent().getStringExtra("json");
        // The token wins when both extras are set; with neither, every field stays as the layout
        // draws it.
        if (token != null) {
            showToken(token);
        } else if (json != null) {
            showJson(json);
        }
    }

    private void showToken(String token) {
        Ticket ticket = TicketStore.INSTANCE.getTicket(token);
        // An unknown token leaves the name, validity, QR code and photo as the layout draws them.
        if (ticket == null) return;
        setName(ticket.getProduct() != null ? ticket.getProduct().getProductName() : ticket.getTicketIdentifier());
        TicketDate date = TicketStore.INSTANCE.getTicketDate(token);
        // When expired, no end date is shown; otherwise a missing date or end date passes an empty
        // argument to the string.
        boolean expired = ExpiryCheckKt.hasExpired(token, this);
        ((TextView) findViewById(R.id.mts_ticket_validity)).setText(expired
                ? getString(R.string.mts_ticket_expired)
                : getString(R.string.mts_ticket_valid_until, date != null && date.getEndDate() != null ? date.getEndDate() : ""));
        // The QR code falls back to the token itself when the ticket has no signature.
        showQrCode(ticket.getSignature() != null ? ticket.getSignature() : token);
        // The photo is shown from the cache ResourceCenter filled; without it the frame stays empty.
        if (ticket.getUserPhoto() != null && ResourceLoader.imageRepository != null) {
            File file = ResourceLoader.imageRepository.getCachedImage(ticket.getUserPhoto());
            if (file.exists()) {
                ((ImageView) findViewById(R.id.mts_ticket_photo)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
        }
    }

    private void showJson(String json) {
        TicketValidation validation = new Gson().fromJson(json, TicketValidation.class);
        setName(validation.getProductName());
        String end = validation.getValidationEndDate();
        // An empty validation end date counts as missing, so the ticket's end date is tried next.
        if (end == null || end.isEmpty()) end = validation.getTicketEndDate();
        String endText = "";
        if (end != null && !end.isEmpty()) {
            // The end date is taken as seconds since the epoch: "1700000000" becomes 1700000000000
            // ms, then text in the device's default date and time format.
            endText = DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(end) * 1000));
        }
        ((TextView) findViewById(R.id.mts_ticket_validity)).setText(getString(R.string.mts_ticket_valid_until, endText));
        // Unlike the token path there is no fallback: without a signature no QR code is drawn.
        if (validation.getSignature() != null) showQrCode(validation.getSignature());
    }

    private void setName(String name) {
        ((TextView) findViewById(R.id.mts_ticket_name)).setText(name);
    }

    private void showQrCode(String data) {
        try {
            Bitmap bitmap = QrCodeGenerator.generateQrCode(data);
            ((ImageView) findViewById(R.id.mts_ticket_qr)).setImageBitmap(bitmap);
        } catch (Exception e) {
            // On an encoding failure only a log is written, and the QR view keeps what it showed.
            Logger.logError(e);
        }
    }

    private void close() {
        setResult(ResultCode.RESULT_OK.getCode());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so leaving this way also reports RESULT_OK, not
        // RESULT_CANCELED.
        close();
    }
}
