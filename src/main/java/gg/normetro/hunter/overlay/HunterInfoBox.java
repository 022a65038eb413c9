package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {

    private final TaskManager taskManager;

    private final SquireHunter hunter;

    private static final String[] LINES = new String[6];

    static {
        initLines();
    }

    @Inject
    private HunterInfoBox(final SquireHunter hunter) {
        this.hunter = hunter;
        this.taskManager = hunter.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        final Duration duration = Duration.between(hunter.getStarted(), Instant.now());

        this.panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        this.panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(LINES[0])
                .build());

        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(LINES[1])
                .right(LINES[2])
                .build());

        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(LINES[3])
                .right(Time.format(duration))
                .build());

        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(LINES[4])
                .right(taskManager.getCurrentTask())
                .build());

        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(LINES[5])
                .right(String.valueOf(hunter.getCatchCount()))
                .build());

        this.panelComponent.setPreferredSize(new Dimension(258 + 20, 0));
        return super.render(graphics);
    }

    // Decodes the overlay's text lines.
    private static void initLines() {
        LINES[0] = decryptDes("", "");
        LINES[1] = decryptDes("", "");
        LINES[2] = decryptHashedKey("", "");
        LINES[3] = decodeXor("", "");
        LINES[4] = decryptHashedKey("", "");
        LINES[5] = decryptDes("", "");
    }

    // Decrypts Base64 text with a key derived from a digest of the given key string.
    private static String decryptHashedKey(String text, String key) {

        try {

            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = MessageDigest.getInstance("").digest(keyBytes);

            SecretKeySpec secret = new SecretKeySpec(keyBytes,
                    "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secret);

            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] deciphered = cipher.doFinal(Base64.getDecoder()
                    .decode(textBytes));

            return new String(deciphered, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


    // Decrypts Base64 text with DES, keyed by the first 8 bytes of a digest of the key string.
    private static String decryptDes(String text, String key) {

        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            keyBytes = MessageDigest.getInstance("").digest(keyBytes);

            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(keyBytes,
                    8),
                    "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secret);

            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] deciphered = cipher.doFinal(Base64.getDecoder()
                    .decode(textBytes));

            return new String(deciphered, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


    // Base64-decodes the text, then XORs each character with the repeating key.
    private static String decodeXor(String text, String passkey) {

        String actual = new String(
                Base64.getDecoder().decode(text.getBytes(StandardCharsets
                        .UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = passkey.toCharArray();

        int pp = 0;
        for (char c : actual.toCharArray()) {
            sb.append((char) (c ^ keyChars[pp % keyChars.length]));
            ++pp;
        }
        return String.valueOf(sb);
    }

}
