/*
 * Writes bytes to a file at arbitrary offsets. A BufferedOutputStream is layered over the
 * RandomAccessFile's own descriptor, so buffered writes land at the file's current position.
 * Because the buffer and the position share one descriptor, seek and sync flush the buffer first.
 * open is a factory for the constructor.
 */
package filewriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileRandomWriter implements RandomWriter {
  public final RandomAccessFile file;
  public final FileDescriptor fd;
  public final BufferedOutputStream out;

  @Override
  public void sync() throws IOException {
    out.flush();
    // Once flush has handed the buffered bytes to the OS, fd.sync asks it to push them to the
    // storage device.
    fd.sync();
  }

  @Override
  public void seek(long offset) throws IOException {
    // Flushing before moving the position keeps buffered bytes at the offset where they were
    // written; without it they would be written at the new offset.
    out.flush();
    file.seek(offset);
  }

  public FileRandomWriter(File fileName) throws IOException {
    file = new RandomAccessFile(fileName, "rw");

    fd = file.getFD();
    out = new BufferedOutputStream(new FileOutputStream(file.getFD()));
  }

  static public RandomWriter open(File file) throws IOException {
    return new FileRandomWriter(file);
  }

  @Override
  public void write(byte[] b, int offset, int length) throws IOException {
    out.write(b, offset, length);
  }

  @Override
  public void close() throws IOException {
    // Closing the stream first writes out any remaining buffered bytes before the file and its
    // descriptor are closed.
    out.close();
    file.close();
  }

}
