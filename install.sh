#!/usr/bin/env bash
# Installs the Debian packages the build needs where they are missing: aapt, the framework
# resources it links against, and unzip.
set -eu
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || [ ! -x /usr/bin/unzip ]; then
    sudo=""
    [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -qq
    $sudo apt-get install -y -qq aapt android-framework-res unzip
fi
