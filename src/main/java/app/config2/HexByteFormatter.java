/*
 * Formats one byte as two lowercase hexadecimal digits and is used as the per-byte transform when
 * joining bytes. A negative byte prints unsigned, so -1 gives ff and 10 gives 0a.
 */
package app.config2;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Narrows the boxed number to a byte before formatting.
        return invoke(((Number) p1).byteValue());
    }

    public final CharSequence invoke(byte b) {
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
