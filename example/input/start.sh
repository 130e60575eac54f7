#!/bin/sh
echo "Starting $appname against $server:$port"
java -jar /opt/apps/$appname/$appname.jar
