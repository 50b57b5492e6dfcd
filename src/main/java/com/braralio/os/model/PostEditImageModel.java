/*
 * Describes one image picked for a post: its local path, uploaded OSS URL, pixel size, byte
 * length, GIF flag and check result. The three get...UrlForCheck methods build a per-platform URL
 * by appending OSS x-oss-process image parameters to ossUrl. They resize when the image is too
 * large, and they add JPEG format conversion unless the URL ends in jpg, jpeg or png. ossUrl must
 * be set before any of them is called, because checkExtension reads it directly.
 */
package com.braralio.os.model;

import java.text.DecimalFormat;

public class PostEditImageModel
{
    public String TAG = PostEditImageModel.class.getSimpleName();

    private String localPath;
    private String ossUrl;
    private int width;
    private int height;
    private long fileLength;
    private ImageCheckModel checkInfo;

    /**
     * This is 7 MiB (7,340,032 bytes). GIFs larger than this are scaled down by getFBUrlForCheck
     * and getTTUrlForCheck.
     */
    public final long LENGTH_7M = 7L * 1024L * 1024L;
    /**
     * FORMAT_SUFFIX starts the query with "?". FORMAT_SUFFIX_2 starts with a comma so it can be
     * chained after a resize step already in the query.
     */
    public final String FORMAT_SUFFIX = "?x-oss-process=image/format,jpeg";
    public final String FORMAT_SUFFIX_2 = ",image/format,jpeg";

    private boolean isGif = false;


    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    public String getOssUrl()
    {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl)
    {
        this.ossUrl = ossUrl;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public long getFileLength()
    {
        return fileLength;
    }

    public void setFileLength(long fileLength)
    {
        this.fileLength = fileLength;
    }

    public boolean isGif()
    {
        return isGif;
    }

    public void setGif(boolean gif)
    {
        isGif = gif;
    }

    public ImageCheckModel getCheckInfo()
    {
        return checkInfo;
    }

    public void setCheckInfo(ImageCheckModel checkInfo)
    {
        this.checkInfo = checkInfo;
    }

    public String getFileLengthStr()
    {
        double d = fileLength;
        // Converts bytes to MiB with at most two decimals. Example: 1572864 bytes gives "1.5M" and
        // 0 gives "0M".
        return new DecimalFormat("#.##").format(d / 1024D / 1024D) + "M";
    }

    public String getFBUrlForCheck()
    {
        // Unknown dimensions (0) skip any resize and add only the format conversion, and only when
        // the extension needs it.
        if (width == 0 || height == 0)
        {
            return checkExtension() ? ossUrl : (ossUrl + FORMAT_SUFFIX);
        }
        if (isGif && fileLength > LENGTH_7M)
        {
            double size = fileLength;
            // Pixel area grows with the square of the side, so scaling the long side by sqrt(7M /
            // size) aims the area at the 7 MiB share. Example: a 28 MiB GIF of 1000x800 gives rate
            // 0.5 and newLong (int)(1000 * 0.5 - 1) = 499.
            double rate = Math.sqrt(LENGTH_7M / size);

            double l = (double) (width > height ? width : height);
            int newLong = (int) (l * rate - 1);
            return ossUrl + "?x-oss-process=image/resize,l_" + newLong;
        }
        else
        {
            return checkExtension() ? ossUrl : ossUrl + FORMAT_SUFFIX;
        }
    }

    public String getINSUrlForCheck()
    {
        if (width > 1440)
        {
            // Widths above 1440 are fitted to 1440, and height is not checked in this method.
            // FORMAT_SUFFIX_2 is used because the query has already started.
            String url = ossUrl + "?x-oss-process=image/resize,w_1440,m_lfit";
            if (!checkExtension())
            {
                url += FORMAT_SUFFIX_2;
            }
            return url;

        }
        else
        {
            return checkExtension() ? ossUrl : (ossUrl + FORMAT_SUFFIX);
        }
    }

    public String getTTUrlForCheck()
    {
        if (width == 0 || height == 0)
        {
            return checkExtension() ? ossUrl : (ossUrl + FORMAT_SUFFIX);
        }

        if (isGif && fileLength > LENGTH_7M)
        {
            double size = fileLength;
            double rate = Math.sqrt(LENGTH_7M / size);

            double l = (double) (width > height ? width : height);
            int newLong = (int) (l * rate - 1);
            // Caps the reduced long side at 8192, the same limit the next branch applies to images
            // that are not scaled as GIFs.
            newLong = newLong < 8192 ? newLong : 8192;
            return ossUrl + "?x-oss-process=image/resize,l_" + newLong;
        }
        else if (width > 8192 || height > 8192)
        {
            // If either side exceeds 8192, the long side is resized to 8192.
            String url = ossUrl + "?x-oss-process=image/resize,l_8192";
            if (!checkExtension())
            {
                url += FORMAT_SUFFIX_2;
            }
            return url;
        }
        else
        {
            return checkExtension() ? ossUrl : (ossUrl + FORMAT_SUFFIX);
        }
    }

    private boolean checkExtension()
    {
        // With no dot, the method returns false, so such URLs always get the format suffix. Only
        // the text after the last dot is compared, case-insensitively. Example: ".../a.PNG" passes
        // and ".../a.gif" does not.
        if (!ossUrl.contains("."))
        {
            return false;
        }
        String end = ossUrl.substring(ossUrl.lastIndexOf(".") + 1).toLowerCase();
        return "jpg".equals(end) || "jpeg".equals(end) || "png".equals(end);
    }
}
