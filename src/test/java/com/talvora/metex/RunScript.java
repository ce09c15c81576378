package com.talvora.metex;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import routeros.ApiServer;

/**
 * Console run: starts the router stand-in on 127.0.0.1 (-Ddata, default the sample data), starts
 * MainActivity, plays the channel calls of -Dscript (default src/test/resources/sample.script)
 * and prints every reply, error and event. Script lines: {@code method key=value ...} calls the
 * sessions channel; {@code listen channel key=value ... N} takes N events, then cancels. Whole
 * numbers become Integers, and ${port} is the stand-in's port.
 */
@RunWith(RobolectricTestRunner.class)
public class RunScript {
    @Test
    public void run() throws Exception {
        Path data = Path.of(System.getProperty("data", "stubs/routeros/sample-data.json"));
        Path script = Path.of(System.getProperty("script", "src/test/resources/sample.script"));
        try (ApiServer router = new ApiServer(data, 0); DartSide dart = new DartSide()) {
            for (String line : Files.readAllLines(script)) {
                // ${port} is replaced before splitting, so scripts need no fixed port.
                line = line.trim().replace("${port}", String.valueOf(router.getPort()));
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // Words split on whitespace, so values cannot contain spaces.
                List<String> words = Arrays.asList(line.split("\\s+"));
                if (words.get(0).equals("listen")) {
                    // In a listen line the second word is the channel and the last the event
                    // count; the words between are key=value pairs.
                    int count = Integer.parseInt(words.get(words.size() - 1));
                    Object arguments = arguments(words.subList(2, words.size() - 1));
                    for (Object event : dart.events(words.get(1), arguments, count)) {
                        System.out.println((event instanceof DartSide.Failure ? "event error: " : "event: ") + event);
                    }
                } else {
                    Object reply = dart.call(words.get(0), arguments(words.subList(1, words.size())));
                    System.out.println((reply instanceof DartSide.Failure ? "error: " : "reply: ") + reply);
                }
            }
        }
    }

    private static Map<String, Object> arguments(List<String> words) {
        if (words.isEmpty()) {
            // A line without key=value words passes null arguments.
            return null;
        }
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (String word : words) {
            // Splitting at the first '=' keeps later '=' in the value; a word without '=' throws
            // ArrayIndexOutOfBoundsException.
            String[] pair = word.split("=", 2);
            // Whole numbers outside the int range make Integer.valueOf throw
            // NumberFormatException.
            arguments.put(pair[0], pair[1].matches("-?\\d+") ? (Object) Integer.valueOf(pair[1]) : pair[1]);
        }
        return arguments;
    }
}
