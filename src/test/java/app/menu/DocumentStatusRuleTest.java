package app.menu;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;

import fr.torrolix.ticket.common.model.DocumentStatus;
import fr.torrolix.ticket.common.model.products.ShopItem;
import wd.ShopItemStatus;

/** The document badge's rule: an item takes the most urgent status of its documents that are not valid (valid only when all
 *  are, with the last one's id), and the badge the most urgent item's (refused or expired before pending). */
public class DocumentStatusRuleTest {
    private static ShopItem item(String... statuses) {
        StringBuilder json = new StringBuilder("{\"documents\": [");
        for (int i = 0; i < statuses.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"uuid\": \"u").append(i).append("\"")
                    .append(statuses[i] == null ? "" : ", \"user_document\": {\"status\": \"" + statuses[i] + "\", \"document_id\": \"" + statuses[i] + i + "\"}")
                    .append("}");
        }
        return new Gson().fromJson(json.append("]}").toString(), ShopItem.class);
    }

    @Test
    public void theMostUrgentStatusWins() {
        assertEquals(new ShopItemStatus("VALID1", DocumentStatus.VALID), DocumentStatusUtils.getItemStatus(item("VALID", "VALID")));
        assertEquals(new ShopItemStatus("PENDING1", DocumentStatus.PENDING), DocumentStatusUtils.getItemStatus(item("VALID", "PENDING", null)));
        ShopItem expired = item("PENDING", "EXPIRED");
        assertEquals(new ShopItemStatus("EXPIRED1", DocumentStatus.EXPIRED),
                DocumentStatusUtils.getMostRelevantStatus(List.of(item("VALID"), item("PENDING"), expired, item("INVALID"))));
    }
}
