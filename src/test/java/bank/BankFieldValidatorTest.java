package bank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Payment step 3's SEPA fields: an IBAN passes its mod-97 check, a BIC has the bank-country-place form. */
public class BankFieldValidatorTest {
    @Test
    public void ibanNeedsItsCheckDigits() {
        assertTrue(BankFieldValidator.isIban("FR76 3000 6000 0112 3456 7890 189"));
        assertFalse(BankFieldValidator.isIban("FR77 3000 6000 0112 3456 7890 189"));   // one check digit off
        assertFalse(BankFieldValidator.isIban("FR7612345"));                           // too short
        assertFalse(BankFieldValidator.isIban(null));
    }

    @Test
    public void bicHasEightOrElevenCharacters() {
        assertTrue(BankFieldValidator.isBic("BNPAFRPP"));
        assertTrue(BankFieldValidator.isBic("bnpafrppxxx"));
        assertFalse(BankFieldValidator.isBic("BNPAFRP"));
        assertFalse(BankFieldValidator.isBic("1NPAFRPP"));
    }
}
