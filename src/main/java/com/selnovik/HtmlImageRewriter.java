package com.selnovik;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.Attachment;

public class HtmlImageRewriter {

  public static final int MODE_MATCH_NAME = 0;
  public static final int MODE_MATCH_ID = 1;

  private static Logger logger = LoggerFactory.getLogger(HtmlImageRewriter.class);

  /**
   * The element must be a RunElement with a src; the result is the text between the last platform
   * separator and the last dot, so "C:\img\abc.png" on Windows gives "abc".
   */
  public static String getImageFileName(Element ELEM) {
    HTMLDocument.RunElement elem = (HTMLDocument.RunElement) ELEM;
    String fileName = elem.getAttribute(HTML.Attribute.SRC).toString();
    return
      fileName.substring(fileName.lastIndexOf(File.separator) + 1, fileName
          .lastIndexOf("."));
  }

  public static String processImages(String htmlDoc, Vector<Attachment> images) {
    return processHtmlImages(htmlDoc, images, MODE_MATCH_NAME, null);
  }

  public static String processImagesWithPath(String htmlDoc, Vector<Attachment> images,
      String resourcesPath) {
    return processHtmlImages(htmlDoc, images, MODE_MATCH_ID, resourcesPath);
  }

  private static String processHtmlImages(String htmlDoc, Vector<Attachment> images, int mode,
      String imageResourcesPath) {
    // Null or blank input is returned as it is, without parsing.
    if (TextUtils.isNullOrBlank(htmlDoc)) {
      return htmlDoc;
    }

    try {
      LockableHtmlDocument doc = new LockableHtmlDocument();
      doc.setParser(createParser());
      doc.setAsynchronousLoadPriority(4);
      doc.setTokenThreshold(100);

      StringReader sr = new StringReader(htmlDoc);
      EditorKit kit = new HTMLEditorKit();
      kit.read(sr, doc, 0);

      Element rootElement = doc.getDefaultRootElement();

      // Changing an element's attributes requires the document's write lock, so the tree walk
      // happens between lock and unlock.
      doc.lockWrite();
      rewriteImages(rootElement, images, mode, imageResourcesPath);
      doc.unlockWrite();

      StringWriter sw = new StringWriter();
      kit.write(sw, doc, 0, doc.getLength());

      return sw.toString();
    } catch (IOException e) {
      // All four checked failures map to the same error code with the message appended.
      logger.debug(e.getMessage(), e);
      throw new AppRuntimeException("0407130947am - " + e.getMessage());
    } catch (BadLocationException e) {
      logger.debug(e.getMessage(), e);
      throw new AppRuntimeException("0407130947am - " + e.getMessage());
    } catch (InstantiationException e) {
      logger.debug(e.getMessage(), e);
      throw new AppRuntimeException("0407130947am - " + e.getMessage());
    } catch (IllegalAccessException e) {
      logger.debug(e.getMessage(), e);
      throw new AppRuntimeException("0407130947am - " + e.getMessage());
    }
  }

  private static void rewriteImages(Element root, Vector<Attachment> images, int mode,
      String imageResourcesPath) {

    // The old src is removed and the resolved value added in its place; img elements are leaves,
    // so recursion ends here.
    if (HTML.Tag.IMG.equals(HTML.getTag(root.getName()))) {
      HTMLDocument.RunElement elem = (HTMLDocument.RunElement) root;
      String currentName = elem.getAttribute(HTML.Attribute.SRC).toString();

      elem.removeAttribute(HTML.Attribute.SRC);
      elem.addAttribute(HTML.Attribute.SRC,
          resolveImageSource(currentName, images, mode, imageResourcesPath));
    }

    if (root.isLeaf()) {
      return;
    }

    for (int i = 0; i < root.getElementCount(); i++) {
      Element currentElement = root.getElement(i);
      rewriteImages(currentElement, images, mode, imageResourcesPath);
    }

  }

  private static String resolveImageSource(String currentName, Vector<Attachment> images,
      int mode, String imageResourcesPath) {
    if (mode == MODE_MATCH_NAME) {
      return findImageIdByName(currentName, images);
    }

    return buildImageUrl(currentName, images, imageResourcesPath);
  }

  private static String buildImageUrl(String currentName, Vector<Attachment> images,
      String resourcesPath) {

    int parsedId = Integer.parseInt(currentName);
    for (Attachment img : images) {
      if (parsedId == img.getID()) {
        String imagePath =
          "file:///" + resourcesPath + File.separator
          + img.getUuid() + "." + img.getFileExtension();
        return imagePath;
      }
    }

    throw new AppRuntimeException("1407131054am", "Invalid Image in word processor document");
  }


  /**
   * The first attachment whose uuid appears anywhere in src wins, and its ID is returned as a
   * string; if none matches, the call throws.
   */
  private static String findImageIdByName(String currentName,
      Vector<Attachment> images) {

    for (Attachment img : images) {
      if (currentName.contains(img.getUuid()))
        return Integer.toString(img.getID());
    }
    throw new AppRuntimeException("1407131054am", "Invalid Image in word processor document");
  }

  /**
   * Creates Swing's default HTML parser by reflection and casts it to the parser type the document
   * expects.
   */
  private static HTMLEditorKit.Parser createParser() throws IllegalAccessException,
      InstantiationException {
    return HTMLEditorKit.Parser.class.cast(ParserDelegator.class.newInstance());
  }




}
