/*
 * Packages variant id and version pairs into a VariantPayload, wraps the payload in a frame of the
 * variant-ids type and submits it to the FrameReporter singleton.
 */
package app.telemetry;

import java.util.ArrayList;

public final class VariantFrame extends TypedFrame {

    public VariantFrame(VariantPayload payload) {
        super(payload);
    }

    @Override
    public final FrameType getFrameType() {
        return FrameType.VARIANT_IDS;
    }

    public static void sendVariantIds(final ArrayList<VariantInfo> variantIdsList) {
        // An empty list returns early and no frame is submitted; a null list throws
        // NullPointerException here.
        if (variantIdsList.size() == 0) {
            androidx.lifecycle.k_2.c(2, "Variant list is empty, do not send the frame.");
            return;
        }

        ArrayList<VariantPayload.VariantEntry> entries = new ArrayList<VariantPayload.VariantEntry>();
        // Copies only the id and version of each entry, in list order, so the payload holds new
        // entries rather than the VariantInfo objects.
        for (VariantInfo variantIdEntry : variantIdsList) {
            entries.add(new VariantPayload.VariantEntry(variantIdEntry.id, variantIdEntry.version));
        }

        VariantPayload variantIdsPayload = new VariantPayload(entries);
        VariantFrame variantIdsFrame = new VariantFrame(variantIdsPayload);

        FrameReporter.getInstance().submitFrame(variantIdsFrame);
    }
}
