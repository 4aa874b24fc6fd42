package com.example.zyh.stubserver;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Files from data/files (the app file, an image), honouring `Range: bytes=N-` with 206. */
class FileApi {

    static void register(final StubServer server) {
        server.endpoint("/files/", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                String name = new File(request.exchange.getRequestURI().getPath()).getName();
                File file = new File(new File(server.dataDir, "files"), name);
                if (!file.isFile()) {
                    request.exchange.sendResponseHeaders(404, -1);
                    return new byte[0];
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                String range = request.exchange.getRequestHeaders().getFirst("Range");
                // Only the open-ended form bytes=N- is honoured. Any other Range value, such as
                // bytes=N-M or a suffix range, gets the whole file, as if no Range had been sent.
                if (range == null || !range.matches("bytes=\\d+-")) {
                    return bytes;
                }
                int start = Integer.parseInt(range.substring(6, range.length() - 1));
                if (start >= bytes.length) {
                    request.exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                    request.exchange.sendResponseHeaders(416, -1);
                    return new byte[0];
                }
                request.exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
                request.exchange.sendResponseHeaders(206, bytes.length - start);
                return Arrays.copyOfRange(bytes, start, bytes.length);
            }
        });
    }
}
