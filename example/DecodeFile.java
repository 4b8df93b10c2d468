/*
 * Decodes the file named by the first argument and prints the text to standard output.
 */
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import ru.dorranor.ref.bibleti.free.ByteStringDecoder;

public class DecodeFile {
  public static void main(String[] args) throws Exception {
    byte[] b = Files.readAllBytes(Paths.get(args[0]));
    // UTF-8 output keeps non-ASCII text independent of the platform charset.
    PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    out.print(new ByteStringDecoder().decode(b));
    out.flush();
  }
}
